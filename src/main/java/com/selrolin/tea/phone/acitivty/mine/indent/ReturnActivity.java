/*
 * Lets the user file a return request for an order: a reason, a contact phone number and photos,
 * sent through UserActionCreator.requestRefund. Photos come from the camera or album via
 * showPickDialog, onActivityResult and handlePickResult, which resolves a file path and starts an
 * upload. The upload result arrives later as a store event, whose handler appends a PhotoDto to
 * photos and calls refreshPhotoViews to rebuild the tiles. The fields imageUri and localSrc carry
 * state between these steps, so one pick must finish before the next starts. Store events reach
 * onStoreChange only between onResume and onPause, while the dispatcher registrations are active.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserActionCreator;
import com.selrolin.tea.phone.store.UploadStore;
import com.selrolin.tea.phone.model.PhotoDto;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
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

public class ReturnActivity extends MyActivity {

    /**
     * Order identifier read from the "id" extra in init and passed as the first argument of
     * requestRefund.
     */
    private String id;
    private String itemId;
    private String mobile;//手机号
    private UserActionCreator returnApi;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.input_phone)
    TextView input_phone;

    @BindView(R.id.edtext)
    TextView edtext;

    @BindView(R.id.btn_sumit)
    TextView btn_sumit;

    @BindView(R.id.pic_flow)
    FlowLayout pic_flow;

    private Dialog dialog;
    private View dialogView;
    private TextView cameraText, albumText, cancelText;
    private UploadStore uploadStore;
    private View view;
    private String imagePath;
    /**
     * Set by openCamera before the camera starts, or from the album result, and read later by the
     * lookup posted in handlePickResult; the camera branch never reads the returned intent, so it
     * relies on this field.
     */
    private Uri imageUri;
    /**
     * Uploaded photos in display order; refreshPhotoViews draws one tile per entry and
     * submitReturn joins their names.
     */
    List<PhotoDto> photos = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult and
     * handlePickResult.
     */
    private final int ALBUM_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    /**
     * Path of the file being uploaded, set in handlePickResult and copied into the new PhotoDto
     * when the upload event arrives.
     */
    private String localSrc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);

        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);

        initDependencies();
        initTitlebar();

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
            public void onClick(View view) {
                finish();
            }
        });
        f_title_tv.setText(context.getString(R.string.apply_return));
    }

    @Override
    protected void init() {
        super.init();
        // Either extra may be absent, which leaves the field null.
        id = getIntent().getStringExtra("id");
        itemId = getIntent().getStringExtra("itemId");
        // Both use the same sDispatcher; uploadStore is the store whose holder supplies the name
        // and URL after an upload.
        returnApi = new UserActionCreator(sDispatcher);
        uploadStore = UploadStore.getInstance(sDispatcher);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshPhotoViews();

        btn_sumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReturn();
            }
        });
    }

    /**
     * Validates in order, reason text first and then phone, showing a toast and stopping at the
     * first failure. Only when both pass are the photo names joined and the request sent, and only
     * if the network check passes.
     */
    private void submitReturn() {
        String str = edtext.getText().toString().trim();
        if (str.isEmpty()) {
            showToast(getString(R.string.main_user_tip10));
        } else {
            mobile = input_phone.getText().toString().trim();
            // Only the length is checked: 10 characters are rejected, while 11 or more characters
            // pass whatever they contain.
            if (mobile.length()<11){
                showToast(getString(R.string.main_user_tip36));
            }else {

                // 实例化一个JSONArray对象
                JSONArray jsonArr = new JSONArray();
                //用分号拼接图片名称
                String imgString = "";
                // Joins names with ";" and adds none after the last, e.g. names a.jpg and b.jpg
                // give "a.jpg;b.jpg"; with no photos the string stays "".
                for (int j = 0; j < photos.size(); j++) {
                        if (j == photos.size() - 1) {
                            //如果是最后一个，只需添加名称
                            imgString += photos.get(j).getName();
                        } else {
                            //添加名称和分号
                            imgString += photos.get(j).getName() + ";";
                        }
                }
                //把拼接好的字符串添加到jsonArr当中
                jsonArr.put(imgString);

                // Without a network a toast is shown and nothing is sent, so the user can tap
                // submit again.
                if (CheckNetwork.checkNetwork(context))
                    returnApi.requestRefund(id, str,imgString,mobile);
                else
                    CustomToast.showToasts(context, R.string.main_net_error);
            }
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        int count = pic_flow.getUserView().size();

        for (View view : pic_flow.getUserView()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Rebuilds the whole strip from photos on every call, so each tile's captured position matches
     * the list index it was built from.
     */
    private void refreshPhotoViews() {
        if (pic_flow.getUserView().size() > 0) {
            pic_flow.removeAllViews();
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same 10 dp left and right margins apply to every tile, converted to pixels for this
        // screen.
        params.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10), 0);

        for (int i = 0; i < photos.size(); i++) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            final ImageView education_iv = (ImageView) view.findViewById(R.id.education_iv);
            final RelativeLayout education_iv_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            // The overlay is shown on photo tiles and hidden on the add tile below.
            education_iv_rl.setVisibility(View.VISIBLE);
            // Prefers the local file path when it is non-empty, otherwise falls back to the
            // uploaded URL in src.
            if (photos.get(i).getLocalSrc() != null) {
                if (photos.get(i).getLocalSrc().length() > 0) {
                    Glide.with(context).load(photos.get(i).getLocalSrc()).into(education_iv);
                } else {
                    Glide.with(context).load(photos.get(i).getSrc()).into(education_iv);
                }
            } else {
                Glide.with(context).load(photos.get(i).getSrc()).into(education_iv);
            }
            final int position = i;
            education_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.e("xx"," 点击 2  位置  "+position);

                    // Removing and then rebuilding keeps indexes consistent; keeping the old tiles
                    // after a removal would leave later tiles pointing past their shifted entries.
                    photos.remove(position);
                    refreshPhotoViews();
                    L.e("xx"," 图片长度 点击    "+ photos.size());
                }
            });
            pic_flow.addView(view, params);
        }
        // The add tile is appended unless getUserView reports three views, so with three photo
        // tiles no add button is shown, while with two photos it becomes the third tile.
        if (pic_flow.getUserView().size() != 3) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            final ImageView education_iv = (ImageView) view.findViewById(R.id.education_iv);
            education_iv.setImageResource(R.mipmap.btn_add_image);
            RelativeLayout education_iv_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            education_iv_rl.setVisibility(View.GONE);
            education_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.e("xx"," 点击  1 ");
                    showPickDialog();
                }
            });
            pic_flow.addView(view, params);
        }
    }

    /**
     * A new Dialog is built on every call; each of the three rows dismisses it, then starts the
     * camera, the album, or nothing.
     */
    private void showPickDialog() {
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        cameraText = (TextView) dialogView.findViewById(R.id.tv1);
        albumText = (TextView) dialogView.findViewById(R.id.tv2);
        cancelText = (TextView) dialogView.findViewById(R.id.btn_cancel);
        cameraText.setText(getString(R.string.user_info_10));
        albumText.setText(getString(R.string.user_info_11));
        cancelText.setText(getString(R.string.user_info_12));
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
        // Anchored to the bottom of the screen and raised by a window y offset of 20 pixels.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a cancelled camera or album leaves photos unchanged;
        // both known request codes go to the same handler, which tells them apart.
        if (resultCode != 0) {
            switch (requestCode) {
                case ALBUM_REQUEST_CODE:
                    handlePickResult(requestCode, data);
                    break;
                case CAMERA_REQUEST_CODE:
                    handlePickResult(requestCode, data);
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Needs mounted external storage; otherwise only a toast is shown.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserts an empty media row to get a content URI; the camera writes the full image
            // there through EXTRA_OUTPUT, and the result handler later queries this same URI.
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses Build.VERSION.SDK as a number: below 19 it uses ACTION_GET_CONTENT, from 19 on
     * ACTION_PICK on external images, both limited to image types. A parse failure only logs the
     * stack trace, and a missing picker app shows a toast.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        try {
            if (Integer.valueOf(Build.VERSION.SDK) < 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            intent.setType("image/*");
            activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (ActivityNotFoundException e2) {
            ThrowableExtension.printStackTrace(e2);
            Toast.makeText(activity, R.string.more_user_management_add_user_no_photo_ablbum, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * For album results the URI comes from the returned intent, and a missing intent or URI shows
     * a toast and stops; camera results skip that check and use the URI saved by openCamera.
     */
    private void handlePickResult(final int requestCode, final Intent data) {
        if (requestCode == ALBUM_REQUEST_CODE) {
            if (null == data) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            }
            imageUri = data.getData();
            if (null == imageUri) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            }
        }
        // The lookup and upload run in a later main-thread message through this Handler, after
        // onActivityResult has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String[] proj = {MediaStore.Images.Media.DATA};
                imagePath = null;
                // Reads the file path from the DATA column of the first row; a null cursor leaves
                // imagePath null, which the check below rejects.
                Cursor cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                }

                L.e("xx", "path::: " + imagePath);
                // Accepts only paths ending in .png, .PNG, .jpg or .JPG, so e.g. photo.jpeg or
                // photo.Jpg is refused with a toast.
                if (imagePath == null || !(imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
                    showToast(context.getString(R.string.main_user_tip9));
                } else {

                    localSrc = imagePath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 设置为1表示原始大小
                    options.inSampleSize = 1;
                    BitmapFactory.decodeFile(imagePath, options);
                    // The upload starts only when online; its outcome comes back as an event to
                    // onStoreChange.
                    if (CheckNetwork.checkNetwork(context)) {
                        returnApi.uploadAvatar(imagePath);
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
        // Registering this activity and the store here and unregistering both in onPause means
        // events posted while paused are not delivered to this screen.
        sDispatcher.register(this);
        sDispatcher.register(uploadStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(uploadStore);
    }

    @Subscribe
    public void onStoreChange(UploadStore.UploadEvents.UploadChangeEvent event) {
        switch (event.code) {
            case 3:
                loadSuccess(context.getString(R.string.main_process_success));
                // Set before closing so IndentActivity shows the order's new status.
                IndentActivity.needRefresh = true;
                L.e("xx", "提交陈宫");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anim_2 = 2;
                        finish();
                    }
                }, 2020 - 10);
                break;
            case 4:
                CustomToast.showToast(context, event.msg);
                loadError(context.getString(R.string.main_process_fail));
                L.e("xx", "提交失败");
                break;
            case 5:
                MyProgressDialogUtil.dismiss();
                // 图片地址
                String name = uploadStore.getAvatarHolder().getAvatarBean().getName();
                String src = uploadStore.getAvatarHolder().getAvatarBean().getSrc();

                // 封装成对象
                PhotoDto photo = new PhotoDto();
                photo.setName(name);
                photo.setSrc(src);
                photo.setLocalSrc(localSrc);
                photos.add(photo);
                // Cleared after use so the next entry gets only the path set for its own upload.
                localSrc = "";
                refreshPhotoViews();
                break;
            case 6:
                CustomToast.showToast(context, event.msg);
                MyProgressDialogUtil.dismiss();
                break;
            default:
                break;
        }
    }
}
