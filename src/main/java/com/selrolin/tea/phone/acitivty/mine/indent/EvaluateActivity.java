/*
 * Lets the user write an evaluation for one item, attach photos from the camera or album, and
 * submit both. Each picked image is resolved to a file path, checked for a png or jpg ending and
 * uploaded through evaluateAction. The store answers through onStoreChange, which appends a
 * PhotoDto to photos and redraws the photo row with refreshPhotoFlow. Submitting sends the text,
 * itemId and the comma-joined uploaded names, and a later store event closes the screen. Events
 * arrive only between onResume and onPause, while this activity and photoStore are registered on
 * sDispatcher.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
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
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.model.PhotoDto;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EvaluateActivity extends MyActivity {
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edtext)
    EditText edtext;
    @BindView(R.id.btn_sumit)
    Button btn_sumit;
    @BindView(R.id.pic_flow)
    FlowLayout pic_flow;
    /**
     * Shared store instance. Case 5 in onStoreChange reads the uploaded image's name and src from
     * its avatar holder.
     */
    private AccountStore2 photoStore;
    private UserActionCreator2 evaluateAction;
    private View view;
    /**
     * Id of the item being evaluated, read from the launching intent's "itemId" extra. It is null
     * when the extra is absent.
     */
    private String itemId;
    /**
     * Uploaded photos in display order. Each entry's position in this list is the index its
     * thumbnail removes when tapped.
     */
    List<PhotoDto> photos = new ArrayList<>();
    private Dialog dialog;
    private View dialogView;
    private TextView cameraText, albumText, cancelText;
    private final int albumRequestCode = 0;//相册请求码
    private final int cameraRequestCode = 1;//拍照请求码
    private Uri imageUri;// 资源定位符
    /**
     * Path found for the latest picked image. It is reset to null before each lookup.
     */
    private String imagePath;
    /**
     * Holds the picked file's path from handleImageResult until the upload event copies it into
     * the new PhotoDto, then goes back to empty.
     */
    private String localSrc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ActivityStack.getInstance().addActivity(this);
        // Binding must come before the calls below, since they use toolbar, f_title_tv, btn_sumit
        // and pic_flow.
        ButterKnife.bind(this);

        initDependencies();
        initTitlebar();
        // init fills itemId, evaluateAction and photoStore, which the click handlers and the
        // registration in onResume rely on.
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.eval));
    }

    @Override
    protected void init() {
        super.init();
        itemId = getIntent().getStringExtra("itemId");
        evaluateAction = new UserActionCreator2(sDispatcher);
        photoStore = AccountStore2.getInstance(sDispatcher);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshPhotoFlow();
        btn_sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only when IsFastClick.isFastClick() returns true; clicks it
                // rejects are dropped.
                if (IsFastClick.isFastClick()) {
                    submitEvaluation();
                }
            }
        });
    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        // The text is trimmed, so input of only spaces counts as empty and shows the tip instead
        // of submitting.
        String content = edtext.getText().toString().trim();
        if (content.isEmpty()) {
            showToast(getString(R.string.main_user_tip10));
        } else {
            JSONArray array = new JSONArray();
            String pic = "";
            // Joins photo names with commas and no trailing comma. Names "a", "b", "c" give
            // "a,b,c", one photo gives its bare name, and no photos leave pic empty.
            for (int i = 0; i < photos.size(); i++) {
                if (i == photos.size() - 1) {
                    pic += photos.get(i).getName();
                } else {
                    pic += photos.get(i).getName() + ",";
                }
            }
            array.put(pic);
            // Without a network the comment is not sent and only a toast is shown; the typed text
            // and photos stay for a retry.
            if (CheckNetwork.checkNetwork(context)) {
                // The result comes back as a store event handled in onStoreChange.
                evaluateAction.commentProduct(content, itemId, pic);
            } else {
                CustomToast.showToasts(context, R.string.main_net_error);
            }
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        final int size = pic_flow.getUserView().size();
        for (View tmp : pic_flow.getUserView()) {
            tmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 刷新图片流
     */
    private void refreshPhotoFlow() {
        // Existing tiles are cleared first, when pic_flow reports any, so the rebuild below does
        // not stack on older tiles.
        if (pic_flow.getUserView().size() > 0) {
            pic_flow.removeAllViews();
        }
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This one params object is shared by every tile added below, giving each a 10dp margin on
        // the left and right, converted to pixels for the screen.
        layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10), 0);

        // Builds one tile per uploaded photo, with education_iv_rl shown.
        for (int i = 0; i < photos.size(); i++) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            ImageView education_iv = (ImageView) view.findViewById(R.id.education_iv);
            RelativeLayout education_iv_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            education_iv_rl.setVisibility(View.VISIBLE);
            // The local file path is used when it is non-empty. A null or empty local path falls
            // back to src.
            if (photos.get(i).getLocalSrc() != null) {
                if (photos.get(i).getLocalSrc().length() > 0) {
                    Glide.with(context).load(photos.get(i).getLocalSrc()).into(education_iv);
                } else {
                    Glide.with(context).load(photos.get(i).getSrc()).into(education_iv);
                }
            } else {
                Glide.with(context).load(photos.get(i).getSrc()).into(education_iv);
            }
            // The index is captured per tile. With photos [A, B, C], tapping B removes index 1,
            // and the rebuild gives C the new index 1, so indices stay in step with the list.
            final int position = i;
            education_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击 2  位置  " + position);
                    photos.remove(position);
                    refreshPhotoFlow();
                    L.e("xx", " 图片长度 点击    " + photos.size());
                }
            });
            pic_flow.addView(view, layoutParams);
        }

        // The add tile is built only when pic_flow.getUserView() does not hold exactly 3 views;
        // for example, after two photo tiles it is added as the third.
        if (pic_flow.getUserView().size() != 3) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            ImageView education_iv = (ImageView) view.findViewById(R.id.education_iv);
            education_iv.setImageResource(R.mipmap.btn_add_image);
            RelativeLayout education_iv_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            // education_iv_rl is hidden here, unlike on the photo tiles.
            education_iv_rl.setVisibility(View.GONE);
            education_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击  1 ");
                    showPickDialog();
                }
            });
            pic_flow.addView(view, layoutParams);
        }
    }

    // 弹出对话框以选择相册或者拍照
    private void showPickDialog() {
        // A fresh dialog and view are built on every call and kept in fields so the click
        // listeners can dismiss the dialog.
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        cameraText = (TextView) dialogView.findViewById(R.id.tv1);
        albumText = (TextView) dialogView.findViewById(R.id.tv2);
        cancelText = (TextView) dialogView.findViewById(R.id.btn_cancel);
        cameraText.setText(getString(R.string.user_info_10));
        albumText.setText(getString(R.string.user_info_11));
        cancelText.setText(getString(R.string.user_info_12));
        // Each choice dismisses the dialog before starting its picker.
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openCamera();
            }
        });
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openAlbum();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // The dialog is anchored to the bottom of the screen. With bottom gravity, y = 20 lifts it
        // 20 pixels above the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return without any handling or super call. Any other result code, not
        // only RESULT_OK, goes on.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Both request codes go to the same handler, which tells them apart by
                // requestCode.
                case albumRequestCode:
                    handleImageResult(requestCode, data);
                    break;
                case cameraRequestCode:
                    handleImageResult(requestCode, data);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // The camera is started only when external storage is mounted; otherwise a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserts an empty image row into MediaStore to get a uri for the camera to write to.
            // The uri is kept in imageUri because handleImageResult later reads the file path from
            // it for camera results.
            imageUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, cameraRequestCode);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 打开相册相册
     */
    private void openAlbum() {
        Intent ablum = new Intent();
        try {
            // Build.VERSION.SDK is a string, so it is parsed here. Below API 19 the generic
            // GET_CONTENT picker is used; otherwise PICK on external images.
            if (Integer.valueOf(Build.VERSION.SDK).intValue() < 19) {// 4.4以下
                ablum = new Intent(Intent.ACTION_GET_CONTENT, null);
            } else {// 4.4及以上
                ablum = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            ablum.setType("image/*");
            activity.startActivityForResult(ablum, albumRequestCode);
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (ActivityNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            Toast.makeText(activity, R.string.more_user_management_add_user_no_photo_ablbum,
                    Toast.LENGTH_LONG).show();
        }
    }

    private void handleImageResult(int requestCode, final Intent data) {
        // For camera results, the uri stored by openCamera is used as is. Album results must
        // supply it through data, and a null data or null uri stops here with a tip.
        if (requestCode != cameraRequestCode) {
            if (data == null) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            }
            imageUri = data.getData();
            if (imageUri == null) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            }
        }
        // Posted to a Handler on the calling thread, so the query and upload run later on that
        // looper rather than inside onActivityResult.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String[] imageParams = {MediaStore.MediaColumns.DATA};
                // Looks up the DATA column to turn the content uri into a file path; a null cursor
                // leaves imagePath null.
                Cursor cursor = context.getContentResolver().query(imageUri,
                        imageParams, null, null, null);
                imagePath = null;
                if (cursor != null) {
                    int pathIndex = cursor.getColumnIndexOrThrow(imageParams[0]);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(pathIndex);
                    cursor.close();
                }
                L.e("xx", "path::: " + imagePath);
                // Only paths ending in .png, .PNG, .jpg or .JPG pass. For example, photo.jpeg or
                // photo.Jpg is rejected with a tip, as is a null path.
                if (imagePath == null || !(imagePath.endsWith(".png")
                        || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath
                        .endsWith(".JPG"))) {
                    showToast(context.getString(R.string.main_user_tip9));
                } else {
                    // Kept until the upload event, where it becomes the new PhotoDto's localSrc.
                    localSrc = imagePath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    BitmapFactory.decodeFile(
                            imagePath, options);
                    if (CheckNetwork.checkNetwork(context)) {
                        // The upload result comes back through onStoreChange, not as a return
                        // value.
                        evaluateAction.uploadAvatar(imagePath);
                    } else {
                        CustomToast.showToasts(context, R.string.main_net_error);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity and the store only while in the foreground; events posted while
        // paused are not delivered to this activity.
        sDispatcher.register(this);
        sDispatcher.register(photoStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(photoStore);
    }

    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent event) {
        // Reacts only to codes 5, 6, 25 and 32; any other code passes through the switch with no
        // effect.
        switch (event.code) {
            case 6:
                CustomToast.showToast(context, event.msg);
                MyProgressDialogUtil.dismiss();
                break;
            case 5://上传图片成功传送name
                MyProgressDialogUtil.dismiss();
                // Reads the uploaded image's name and src from the store and pairs them with the
                // pending localSrc. It then clears localSrc and redraws so the new thumbnail
                // appears.
                String name = photoStore.getAvatarHolder().getAvatarBean().getName();
                String src = photoStore.getAvatarHolder().getAvatarBean().getSrc();
                PhotoDto dto = new PhotoDto();
                dto.setName(name);
                dto.setSrc(src);
                dto.setLocalSrc(localSrc);
                photos.add(dto);
                localSrc = "";
                refreshPhotoFlow();
                break;

            // After loadSuccess, IndentActivity.needRefresh is set, and the screen closes 2010 ms
            // later with anim_2 set to 2.
            case 25:
                loadSuccess(context.getString(R.string.main_process_success));
                IndentActivity.needRefresh = true;
                L.e("xx", "提交陈宫");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anim_2 = 2;
                        finish();
                    }
                }, 2010L);
                break;
            // Shows the event message and the failure state. The screen stays open so the user can
            // submit again.
            case 32:
                CustomToast.showToast(context, event.msg);
                loadError(context.getString(R.string.main_process_fail));
                L.e("xx", "提交失败");

                break;
        }
    }
}
