/*
 * Collects a feedback text, an optional contact number and a few photos, and submits them through
 * a dispatcher-based action and store pair. Photos come from the camera or the gallery through a
 * bottom dialog. Each chosen file is uploaded at once with feedbackAction.uploadAvatar, and a
 * PhotoDto is added to photos and the grid rebuilt only when the store reports code 5. Submitting
 * joins the uploaded names and calls sendFeedback, and code 7 then opens a dialog with the service
 * phone and WeChat number requested in init. Store events reach onStoreChange only between
 * onResume and onPause, while this activity and dataStore are registered.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.PhotoDto;
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.cusview.SoftKeyInputHidWidget;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OpinionActivity extends MyActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.btn_sumit)
    Button btn_sumit;
    @BindView(R.id.pic_flow)
    FlowLayout pic_flow;
    @BindView(R.id.edtext)
    EditText edtext;
    @BindView(R.id.contact_number)
    EditText contact_number;


    private UserActionCreator2 feedbackAction;
    private AccountStore2 dataStore;

    private View view;

    private Dialog dialog;
    private View dialogView;
    private TextView firstOptionText;
    private TextView secondOptionText;
    private TextView cancelButton;
    /**
     * Target Uri for the camera shot, created in openCamera, or the picked image from the gallery
     * result; handlePickResult resolves it to a file path.
     */
    private Uri imageUri;
    private String imagePath;
    View phoneDialogView;
    /**
     * Uploaded photos in display order; refreshPhotoGrid builds one tile per entry and
     * submitFeedback joins their server names.
     */
    List<PhotoDto> photos = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult and
     * handlePickResult to tell gallery from camera.
     */
    private final int REQUEST_PICK = 0;
    private final int REQUEST_CAMERA = 1;
    /**
     * Local file path of the image being uploaded, set in handlePickResult and consumed, then
     * reset to empty, by the code 5 event; a second selection made before that event arrives
     * replaces it.
     */
    private String localSrc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ActivityStack.getInstance().addActivity(this);
        SoftKeyInputHidWidget.assistActivity(this);
        ButterKnife.bind(this);
        // Order matters: ButterKnife.bind must run before initTitlebar and initView touch the
        // bound views, and init creates feedbackAction before any click can use it.
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpinionActivity.this.finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.main_setting_feedback));
    }

    @Override
    public void finish() {
        // Runs hideInput after finishing, so every exit path goes through it, including the
        // toolbar arrow and both contact dialog buttons.
        super.finish();
        hideInput();
    }

    @Override
    protected void init() {
        super.init();
        feedbackAction = new UserActionCreator2(sDispatcher);
        dataStore = AccountStore2.getInstance(sDispatcher);
        // The contact dialog shown after a successful submit reads the service phone from
        // dataStore's phone holder; this is the only request for it in this activity.
        feedbackAction.getPhone();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshPhotoGrid();
        btn_sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitFeedback();
            }
        });
    }

    /**
     * 点击提交
     */
    private void submitFeedback() {

        String input = edtext.getText().toString().trim();
        // A blank or whitespace-only text shows a hint and sends nothing.
        if (input.isEmpty()) {
            showToast(getString(R.string.main_user_tip10));
            return;
        } else {
            JSONArray imgs = new JSONArray();


            // Joins the uploaded names with ';' and no trailing separator: names a.jpg and b.jpg
            // give "a.jpg;b.jpg", one name gives just that name, and an empty list gives an empty
            // string.
            String name = "";
            for (int i = 0; i < photos.size(); i++) {
                if (i == photos.size() - 1) {
                    name = name + (photos.get(i).getName());
                } else {
                    name = name + (photos.get(i).getName()) + ";";
                }
            }
            imgs.put(name);
            String phone = contact_number.getText().toString().trim();
            // Without network only a toast is shown; with network a progress toast is shown and
            // the result returns as store event 7 or 8.
            if (CheckNetwork.checkNetwork(context)) {
                showToast(f_title_tv, R.string.main_process);
                feedbackAction.sendFeedback(input, name, phone);
            } else {
                CustomToast.showToasts(context, R.string.main_net_error);
            }
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        if (pic_flow.getUserView().size() > 0) {
        } else {
        }
        for (View view : pic_flow.getUserView()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Rebuilds the grid from scratch out of photos: old tiles are cleared, one tile is added per
     * photo, then an add tile. Since every change rebuilds everything, the index each remove
     * listener captures matches the list as it was when the grid was last built.
     */
    private void refreshPhotoGrid() {
        if (pic_flow.getUserView().size() > 0) {
            pic_flow.removeAllViews();
        }
        // Every tile gets 10 dp left and right margins, converted to pixels for the current
        // screen.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context,
                10), 0, DisplayUtil.dip2px(context,
                10), 0);

        for (int i = 0; i < photos.size(); i++) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.education_iv);
            RelativeLayout education_iv_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);

            education_iv_rl.setVisibility(View.VISIBLE);
            // A tile prefers the local file path, which is non-empty for photos picked in this
            // session, and falls back to the server src when localSrc is null or empty.
            if (photos.get(i).getLocalSrc() != null) {
                if (photos.get(i).getLocalSrc().length() > 0) {
                    Glide.with(context).load(photos.get(i).getLocalSrc()).into(imageView);
                } else {
                    Glide.with(context).load(photos.get(i).getSrc()).into(imageView);
                }
            } else {
                Glide.with(context).load(photos.get(i).getSrc()).into(imageView);
            }

            // Copied into a final local so the listener removes the entry that was at this index
            // when the grid was built.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击 2  位置  " + position);
                    // Removing a photo rebuilds the grid, which also brings back the add tile if
                    // it had been left out.
                    photos.remove(position);
                    refreshPhotoGrid();
                    L.e("xx", " 图片长度 点击    " + photos.size());
                }
            });
            pic_flow.addView(view, params);
        }
        // The add tile is appended unless getUserView reports exactly 3 views after the photo
        // tiles, which caps the visible photos; its overlay is hidden and a tap opens the photo
        // chooser.
        if (pic_flow.getUserView().size() != 3) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.education_iv);

            imageView.setImageResource(R.mipmap.btn_add_image);
            RelativeLayout education_iv_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            education_iv_rl.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击  1 ");
                    showPhotoChooser();
                }
            });
            pic_flow.addView(view, params);
        }
    }

    /**
     * Shows a bottom-anchored dialog whose first option opens the camera and whose second opens
     * the gallery, each dismissing the dialog first. A new Dialog is created on each call and kept
     * in the dialog field, which showContactDialog also reuses.
     */
    private void showPhotoChooser() {
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        firstOptionText = (TextView) dialogView.findViewById(R.id.tv1);
        secondOptionText = (TextView) dialogView.findViewById(R.id.tv2);
        cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
        firstOptionText.setText(getString(R.string.user_info_10));
        secondOptionText.setText(getString(R.string.user_info_11));
        cancelButton.setText(getString(R.string.user_info_12));
        firstOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                openCamera();
            }
        });
        secondOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                openGallery();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y moves the dialog 20 pixels up from the screen edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is RESULT_CANCELED, so cancelled camera or gallery results are
        // dropped entirely, super call included; both request codes go to handlePickResult, which
        // tells them apart.
        if (resultCode != 0) {
            switch (requestCode) {
                case REQUEST_PICK:
                    handlePickResult(requestCode, data);
                    break;
                case REQUEST_CAMERA:
                    handlePickResult(requestCode, data);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Inserts an empty MediaStore image row to get a Uri and passes it as EXTRA_OUTPUT, so the
     * camera writes the photo there; for REQUEST_CAMERA, handlePickResult ignores the returned
     * intent and reads this stored imageUri.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        try {
            // Build.VERSION.SDK is a string and is parsed here; below API 19 ACTION_GET_CONTENT is
            // used, otherwise ACTION_PICK on external images. A parse failure is only logged, and
            // a missing gallery app shows a toast.
            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() < 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.more_user_management_add_user_no_photo_ablbum, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * For a gallery result the Uri comes from the returned intent, and a null intent or null data
     * shows a toast and stops; for a camera result the Uri stored by openCamera is used as is.
     */
    private void handlePickResult(int requestCode, Intent intent) {
        if (requestCode == REQUEST_PICK) {
            if (intent == null) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            } else {
                imageUri = intent.getData();
                if (imageUri == null) {
                    showToast(context.getString(R.string.main_user_tip8));
                    return;
                }
            }
        }

        // A Handler made without a looper uses the calling thread's looper, so the lookup and
        // upload run after onActivityResult has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Resolves the Uri to a file path through the DATA column; if the query returns no
                // cursor the path stays null and the check below rejects it.
                String[] proj = {MediaStore.Images.Media.DATA};
                imagePath = null;
                Cursor cursor = context.getContentResolver().query(imageUri,
                        proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(column_index);
                    // 手动关闭cursor
                    cursor.close();
                }

                L.e("xx", "path::: " + imagePath);
                // Only paths ending in .png, .PNG, .jpg or .JPG are accepted; .jpeg or mixed case
                // such as .Jpg get the unsupported-format toast.
                if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
                    localSrc = imagePath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    BitmapFactory.decodeFile(imagePath, options);
                    // The upload result comes back as store event 5, which adds the photo together
                    // with localSrc, or 6, which shows the store's message.
                    if (CheckNetwork.checkNetwork(context)) {
                        feedbackAction.uploadAvatar(imagePath);
                    } else {
                        CustomToast.showToasts(context, R.string.main_net_error);
                    }
                } else {
                    showToast(context.getString(R.string.main_user_tip9));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means store events that arrive while the
        // activity is paused are not delivered to it.
        sDispatcher.register(this);
        sDispatcher.register(dataStore);
    }


    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(dataStore);
    }

    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent event) {
        // 7 follows a sent feedback and 8 a failed one, 5 a finished upload and 6 a failed one;
        // 256 and 257 only dismiss the loading view.
        switch (event.code) {
            case 7:
                showContactDialog();
                L.e("xx", "提交陈宫");
                break;
            case 8:
                CustomToast.showToast(context, event.msg);
                loadError(context.getString(R.string.main_process_fail));
                L.e("xx", "提交失败");
                break;
            case 5:
                //上传图片返回
                MyProgressDialogUtil.dismiss();
                // The store's avatar holder carries the server name and src of the last upload;
                // with localSrc they form the new PhotoDto, and localSrc is then reset so its path
                // is not attached to a later photo.
                String name = dataStore.getAvatarHolder().getAvatarBean().getName();
                String src = dataStore.getAvatarHolder().getAvatarBean().getSrc();
                PhotoDto photoDto = new PhotoDto();
                photoDto.setName(name);
                photoDto.setSrc(src);
                photoDto.setLocalSrc(localSrc);
                photos.add(photoDto);
                localSrc = "";
                refreshPhotoGrid();
                break;
            case 6:
                CustomToast.showToast(context, event.msg);
                MyProgressDialogUtil.dismiss();
                break;
            case 256:
                loadDiss();
                break;
            case 257:
                loadDiss();
                break;
        }
    }

    /**
     * 反馈之后弹框联系方式
     */
    private void showContactDialog() {
        // Builds a centred dialog showing the service phone and WeChat number from dataStore's
        // phone holder; either button finishes the activity and then dismisses the dialog.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(context, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        phoneDialogView = inflater.inflate(R.layout.dialog_phone_layout, null);
        TextView btn_sure = (TextView) phoneDialogView.findViewById(R.id.btn_sure);
        TextView phone = (TextView) phoneDialogView.findViewById(R.id.tv1);
        TextView wechat = (TextView) phoneDialogView.findViewById(R.id.tv2);

        PhoneDto.PhoneDtoBean.ServicePhoneBean servicePhoneBean = dataStore.getPhoneHolder().getPhoneBean().getServicePhone();
        String PhoneStr = servicePhoneBean.getPhone();
        String WeChatStr = servicePhoneBean.getWechatNo();
        phone.setText(ResourceFormatter.getFormattedString(R.string.main_tip_20, PhoneStr));
        wechat.setText(ResourceFormatter.getFormattedString(R.string.main_tip_19, WeChatStr));

        TextView cancelButton = (TextView) phoneDialogView.findViewById(R.id.btn_cancel);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                dialog.dismiss();
            }
        });

        dialog.setContentView(phoneDialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        // The width is a fixed 900 pixels rather than dp, so its share of the screen depends on
        // density; y shifts the dialog 20 pixels from the centre.
        lp.width = 900;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
