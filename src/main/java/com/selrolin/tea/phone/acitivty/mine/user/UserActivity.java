/*
 * Shows and edits the signed-in user's profile: nickname, sex, level, points, achievement and
 * avatar. init reads the user bean from shared preferences, loadView fills the views from it, and
 * click opens one of three dialogs or the level screen. Nickname and sex changes go through
 * ProfileActionCreator2.updateUserInfo. An avatar change runs the camera or album, then a cropper,
 * through onActivityResult, and ends in uploadAvatar. Results come back as UserChangeEvent to
 * onStoreChange, which is delivered only while this activity is registered on sDispatcher, between
 * onResume and onPause, and the static fileName links the photo request to the crop result.
 */
package com.selrolin.tea.phone.acitivty.mine.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ProfileActionCreator2;
import com.selrolin.tea.phone.model.UserInfoDto;
import com.selrolin.tea.phone.store.UserStore;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.selrolin.tea.phone.util.file.FileConfig;
import com.selrolin.tea.phone.util.tool.ImageCropper;
import com.selrolin.tea.phone.util.tool.ImageFileChecker;
import com.selrolin.tea.phone.util.TimeUtil;
import com.selrolin.tea.phone.util.data.DataCheckUtil;
import com.selrolin.tea.phone.util.data.BeanJsonUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.cusview.CircleTransform;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * @name 个人资料
 */
public class UserActivity extends MyActivity {

    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.user_iv_head)
    ImageView user_iv_head;
    @BindView(R.id.setting_nick_tv)
    TextView setting_nick_tv;
    @BindView(R.id.setting_sex_tv)
    TextView setting_sex_tv;
    @BindView(R.id.setting_level_tv)
    TextView setting_level_tv;
    @BindView(R.id.setting_integral_tv)
    TextView setting_integral_tv;
    @BindView(R.id.user_money)
    TextView user_money;

    /**
     * Last chosen sex code: 0 for none, 1 for man, 2 for woman, the same codes loadView switches
     * on; getSexCode overwrites it from the displayed label.
     */
    private int sex = 0;
    private String sexLabel;
    private ProfileActionCreator2 userInfoAction;
    private UserStore userInfoStore;
    private View dialogView;
    private TextView firstOptionTv, secondOptionTv, cancelTv, sureTv;
    private EditText nickEdit;
    private Dialog dialog;
    /**
     * Static, so the name picked before the camera or album opens is still set when
     * onActivityResult builds the photo and crop path; if it is empty, request 0 skips cropping.
     */
    private static String fileName = "";
    /**
     * Passed to FileConfig.openCamera, set to null when the camera is cancelled, and refilled by
     * applyHeadFile with the decoded avatar.
     */
    private static Bitmap bitmap = null;
    private UserInfoDto.UserInfoBean userInfo;
    /**
     * Only read in a log line; nothing in this class assigns it.
     */
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ActivityStack.getInstance().addActivity(this);
        // Views must be bound before initTitlebar and loadView use toolbar and the text fields.
        ButterKnife.bind(this);
        initDependencies();
        initTitlebar();
        // init must run before loadView, because loadView reads userInfo and init is what sets it.
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Draws the status bar with light icons over the top_view placeholder, under the tag
        // "Setting".
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.main_user_no_info));
    }

    @Override
    protected void init() {
        super.init();
        // The action creator and the store share sDispatcher; onResume registers the store on it
        // alongside this activity.
        userInfoAction = new ProfileActionCreator2(sDispatcher);
        userInfoStore = UserStore.getInstance(sDispatcher);
        // Parsed once here from the saved JSON; nothing in this class reassigns it, so every
        // update sends the header image read at this point.
        userInfo = BeanJsonUtil.parseUserInfo(MySharedPreferencesUtil.getUserInfoBean(this));
        if (userInfo.getHeaderImg().length() > 0) {
            userInfo.getHeaderImg().split("/");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister calls in onPause, so onStoreChange runs only while the screen
        // is in the foreground.
        sDispatcher.register(this);
        sDispatcher.register(userInfoStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(userInfoStore);
    }

    @Override
    protected void loadView() {
        super.loadView();
        setting_nick_tv.setText(userInfo.getNickname());
        // Code 1 shows the man label and 2 the women label; any other value, including 0, shows
        // the not-selected text.
        switch (userInfo.getSex()) {
            case 1:
                setting_sex_tv.setText(getString(R.string.man));
                break;
            case 2:
                setting_sex_tv.setText(getString(R.string.women));
                break;
            default:
                setting_sex_tv.setText(getString(R.string.main_user_no_select));
                break;
        }
        setting_level_tv.setText(userInfo.getShowName());
        // Concatenating with an empty string turns the number into text; setText with a bare int
        // would be read as a resource id.
        setting_integral_tv.setText(""+userInfo.getAccumulatePoints());
        user_money.setText(""+userInfo.getAchievement());

        // Loads the avatar from the header URL, crops it to fill, draws it as a circle, and shows
        // the empty-friends image if loading fails.
        Glide.with(this).load(userInfo.getHeaderImg()).error(R.mipmap.img_friends_empty).centerCrop()
                .transform(new CircleTransform(context)).into(user_iv_head);
    }

    @OnClick({R.id.main_user_head, R.id.main_user_nickname, R.id.main_user_sex
            , R.id.main_user_level, R.id.setting_integral_rl, R.id.question})
    public void click(View view) {
        // setting_integral_rl is wired to this method but matches no case, so a tap on it is
        // ignored.
        switch (view.getId()) {
            case R.id.question:
                showQuestionDialog();
                break;
            case R.id.main_user_head:// 点击了头像
                String headText = getString(R.string.main_user_head);
                L.e("xx", "点击了头像");
                // The dialog is keyed by the localized head label, and showOptionDialog compares
                // type against that same string to choose its behaviour.
                showOptionDialog(headText);
                break;
            case R.id.main_user_nickname:
                showNicknameDialog();
                break;
            case R.id.main_user_sex:
                showOptionDialog(getString(R.string.main_user_sex));
                break;

            case R.id.main_user_level:
                jumpActivityNotFinish(this, MyLevelActivity.class);
                break;

        }
    }

    private void showQuestionDialog() {
        // Each dialog method replaces the shared dialog field, so the listeners always dismiss the
        // most recently opened one.
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_question_layout, null);
        ImageView btn_close = (ImageView)dialogView.findViewById(R.id.btn_close);
        dialog.setContentView(dialogView);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        // The width is 800 pixels, not dp, so the dialog's physical size depends on screen
        // density.
        lp.width = 800;
        window.setAttributes(lp);
        dialog.show();
    }

    private void showNicknameDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = inflater.inflate(R.layout.dialog_nickname_layout, null);
        nickEdit = (EditText) dialogView.findViewById(R.id.put_nick_name);
        sureTv = (TextView) dialogView.findViewById(R.id.btn_sure);
        cancelTv = (TextView) dialogView.findViewById(R.id.btn_cancel);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before sending, and the dialog is dismissed either way;
                // offline, only a toast appears.
                if (CheckNetwork.checkNetwork(context)) {
                    loadDialog(getString(R.string.main_process));
                    L.e("xx", "modifyUserInfo..." + userId);
                    // Sends the trimmed new nickname with the avatar URL from init and the sex
                    // code read from the label on screen, so the other fields go out as displayed.
                    userInfoAction.updateUserInfo(userInfo.getHeaderImg(), nickEdit.getText().toString().trim(), getSexCode());
                } else {
                    showToast(user_iv_head, R.string.main_net_error);
                }
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        lp.width = 900;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Reads the code back from the displayed text: only the exact labels 男 and 女 give 1 and 2, and
     * anything else gives 0. The result is also stored in sex.
     */
    public int getSexCode() {
        switch (setting_sex_tv.getText().toString()) {
            case "男":
                sex = 1;
                break;
            case "女":
                sex = 2;
                break;
            default:
                sex = 0;
                break;
        }
        return sex;
    }

    /**
     * One bottom dialog serves both the avatar and the sex choice; type decides what the two
     * options say and do. The avatar options open the camera or album, and the sex options send an
     * update.
     */
    private void showOptionDialog(final String type) {
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        firstOptionTv = (TextView) dialogView.findViewById(R.id.tv1);
        secondOptionTv = (TextView) dialogView.findViewById(R.id.tv2);
        cancelTv = (TextView) dialogView.findViewById(R.id.btn_cancel);
        // Only the avatar type relabels the options; the sex dialog keeps the texts from the
        // layout.
        if (type.equals(getString(R.string.main_user_head))) {
            firstOptionTv.setText(getString(R.string.user_info_10));
            secondOptionTv.setText(getString(R.string.user_info_11));
            cancelTv.setText(getString(R.string.user_info_12));
        }
        firstOptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals(getString(R.string.main_user_head))) {
                    // The name is set before the camera opens so that request 0 in
                    // onActivityResult finds the photo at IMAGE_PATH/fileName.
                    fileName = getFileName() + ".jpg";
                    FileConfig.openCamera(activity, fileName, bitmap);
                    dialog.dismiss();
                } else if (type.equals(getString(R.string.main_user_sex))) {
                    sexLabel = getString(R.string.man);
                    sex = 1;
                    L.e("xx", "刷新首页...................." );
                    if (CheckNetwork.checkNetwork(context)) {
                        loadDialog(getString(R.string.main_process));
                        // The label is changed only after the request is sent, and only when the
                        // network check passes, so offline it keeps its old value.
                        userInfoAction.updateUserInfo(userInfo.getHeaderImg(), setting_nick_tv.getText().toString().trim(), sex);
                        setting_sex_tv.setText(sexLabel);
                    } else {
                        showToast(user_iv_head, R.string.main_net_error);
                    }
                    dialog.dismiss();
                }
            }
        });

        secondOptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals(getString(R.string.main_user_head))) {
                    // The album path also sets fileName, because the crop result for request 2 is
                    // saved to IMAGE_PATH/fileName.
                    fileName = getFileName() + ".jpg";
                    FileConfig.openAlbum(activity);
                    dialog.dismiss();
                } else if (type.equals(getString(R.string.main_user_sex))) {
                    sexLabel = getString(R.string.women);
                    sex = 2;
                    if (CheckNetwork.checkNetwork(context)) {
                        // Unlike the man option, this branch opens no progress dialog before
                        // sending.
                        userInfoAction.updateUserInfo(userInfo.getHeaderImg(), setting_nick_tv.getText().toString().trim(), sex);
                        setting_sex_tv.setText(sexLabel);
                    } else {
                        showToast(user_iv_head, R.string.main_net_error);
                    }
                    dialog.dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // Bottom gravity with y set to 20 places the sheet 20 pixels above the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Returns "selrolin_" followed by the TimeUtil timestamp. Callers append ".jpg".
     */
    private static String getFileName() {
        return "selrolin_" + TimeUtil.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    @Subscribe
    public void onStoreChange(UserStore.UserEvents.UserChangeEvent event) {
        // Success shows the success message and closes the screen; login failure shows the error
        // with the event's message; avatar success dismisses the progress dialog with a message;
        // and avatar failure only toasts. Other codes are ignored.
        switch (event.code) {
            case UserStore.UserEvents.ACTION_LOGIN_SUCCESS:
                L.e("MainStore", "来到activityUserInfoStore");
                loadSuccess(getString(R.string.main_process_success));
                // Finish is posted 2000 ms later, so the screen stays up for two seconds after the
                // success message.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            case UserStore.UserEvents.ACTION_LOGIN_FAIL:
                loadError(getString(R.string.main_process_fail));
                showToast(user_iv_head, event.msg);
                break;
            case UserStore.UserEvents.ACTION_UPLOAD_AVATAR_SUCCESS:
                MyProgressDialogUtil.dismiss2Msg(R.string.main_process_success);
                break;
            case UserStore.UserEvents.ACTION_UPLOAD_AVATAR_FAIL:
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

    /**
     * Request 0 expects the photo at IMAGE_PATH/fileName, request 1 carries a picked image's Uri,
     * and request 2 returns from the cropper.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("data", "----------------------->" + data);
        // Computed for every request, but only request 1 uses it.
        Uri mImageCaptureUri = FileConfig.getResultUri(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (!DataCheckUtil.isNull(fileName)) {
                            File picture = new File(FileConfig.IMAGE_PATH, fileName);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ImageCropper.startCrop(picture, this);
                            } else {
                                ImageCropper.startCropFromUri(Uri.fromFile(picture), this);
                            }

                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // Falls through to default, which only breaks.
                        bitmap = null;
                    default:
                        break;
                }
                break;
            case 1:
                System.out.println("requestCode::BitmapUtil.PIC_FROM_PHOTOALBUM");
                /**
                 * 图片从相册选择
                 */
                if (mImageCaptureUri != null) {
                    // Turns the picked content Uri into a filesystem path; the extension check
                    // below runs on that path.
                    String url = FileConfig.getPathFromUri(mImageCaptureUri, this);
                    /*
                     * 将Uri转换为File的类型
                     */
                    File f = new File(url);
                    // 通过后辍判断文件是否图像
                    if (ImageFileChecker.isFileType(new String[]{"jpg", "png", "gif", "tif", "bmp", "jpeg"}, f)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ImageCropper.startCrop(f, this);
                        } else {
                            ImageCropper.startCropFromUri(Uri.fromFile(f), this);
                        }
                    } else {
                        CustomToast.showToasts(context, R.string.more_user_management_no_show_drawable);
                    }
                }
                break;
            // 调用图片剪辑程序后返回数据
            case 2:
                System.out.println("requestCode::BitmapUtil.PIC_FROM_CUTPHOTO");
                // A null intent, as on a cancelled crop, leaves the avatar unchanged.
                if (data != null) {// 剪切成功
                    try {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            System.out.println(fileName);
                            // Quality is 3 by default and 30 when the file already at the path
                            // exceeds 512 KB. For example, 614400 bytes gives 614400 / 1024 = 600
                            // KB, which is more than 512, so the quality is 30. The size is taken
                            // before the save below overwrites the file.
                            int quality = 3;
                            File pathFile = new File(FileConfig.IMAGE_PATH, fileName);
                            long filesize = pathFile.length() / 1024;
                            if (filesize > 512) {
                                quality = 30;
                            }
                            try {
                                // Writes the cropped image to the path. A FileNotFoundException
                                // shows the error toast and skips the upload.
                                ImageCropper.saveCroppedImage(data, quality, pathFile.getPath());

                                // The upload starts only if the file exists after saving, and
                                // applyHeadFile has already shown it in the avatar view by then.
                                if (applyHeadFile(pathFile)) {
                                    // uploadAvatar receives only the file name, not the full path,
                                    // together with the current nickname and the sex code from the
                                    // label.
                                    loadDialog(getString(R.string.main_process));
                                    //上传头像必须的参数
                                    userInfoAction.uploadAvatar(fileName, setting_nick_tv.getText().toString().trim()
                                            , getSexCode());
                                    L.e("xx", "----------------------->" + fileName);
                                }
                            } catch (FileNotFoundException e) {
                                System.out.println(e.toString());
                                CustomToast.showToasts(context, R.string.error);
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure while reading extras or cropping is only printed, with
                        // no message to the user.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns whether the file exists. If it does, a downscaled copy is decoded into the static
     * bitmap and the file is shown in the avatar view with the same circle crop as loadView. A
     * decode failure is only logged, and the method still returns true.
     */
    public boolean applyHeadFile(File pathFile) {
        boolean success = pathFile.exists();
        if (success) {
            // The sample size targets a 73 dp square (100 × 0.73), converted to pixels, so the
            // decoded bitmap stays near avatar size.
            int ok = ImageCropper.calculateSampleSize(pathFile.getPath(), DisplayUtil.dip2px(UserActivity.this, 100 * 0.73f), DisplayUtil.dip2px(UserActivity.this, 100 * 0.73f));
            try {
                bitmap = ImageCropper.decodeBitmap(pathFile.getPath(), ok);

            } catch (Exception e) {
                e.printStackTrace();
            }

            Glide.with(this).load(pathFile.getPath()).error(R.mipmap.img_friends_empty).centerCrop()
                    .transform(new CircleTransform(context)).into(user_iv_head);
        }
        return success;
    }

}
