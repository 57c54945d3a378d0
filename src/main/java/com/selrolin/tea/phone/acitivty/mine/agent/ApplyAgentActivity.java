/*
 * Collects an agency application: phone, address, real name, company and ID number from text
 * fields, plus photos taken with the camera or picked from the gallery. Each photo is resolved to
 * a file path and uploaded at once. The store's upload-success event appends a PhotoDto to
 * photoList, and refreshPhotos redraws the tile row from that list. Submitting validates the
 * fields in order, joins the uploaded photo names with commas and sends a CommitAgency through the
 * action creator; the store's success or failure event then closes the screen or reports the
 * error.
 */
package com.selrolin.tea.phone.acitivty.mine.agent;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.store.AccountStore2;
import com.selrolin.tea.phone.model.CommitAgency;
import com.selrolin.tea.phone.model.PhotoDto;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.cusview.SoftKeyInputHidWidget;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.lgc.lgcutillibrary.util.data.UserUtil;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ApplyAgentActivity extends MyActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.company_et)
    EditText companyEt;
    @BindView(R.id.company_rl)
    RelativeLayout companyRl;
    @BindView(R.id.identity_tv)
    TextView identityTv;
    @BindView(R.id.identity_et)
    EditText identityEt;
    @BindView(R.id.identity_rl)
    RelativeLayout identityRl;
    @BindView(R.id.pic_flow)
    FlowLayout picFlow;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.type_one)
    LinearLayout typeOne;
    private AccountStore2 applyStore;
    private UserActionCreator2 applyAction;
    /**
     * Read from the "productId" extra and used as the shopId for ShopDetailActivity after a
     * successful submission. AgentActivity supplies only "status", so this is null when the screen
     * is launched from there.
     */
    private String productId;
    /**
     * Agency status passed in by the caller, or 0 when absent. Any non-zero value makes a
     * successful submission also open the shop detail screen.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_agent);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        SoftKeyInputHidWidget.assistActivity(this);
        initTitlebar();
        initHandler();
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
                finish();
            }
        });
        fTitleTv.setText(context.getString(R.string.agency_apply));
    }

    /**
     * The soft keyboard is hidden on every exit path, including the toolbar back arrow and the
     * delayed close after submission.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
    }

    @OnClick({R.id.btn_login})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitAgency();
                break;
        }
    }

    /**
     * Fields are checked in the order phone, address, name, company, ID number. The first one that
     * fails shows its toast and stops the method, so later fields are not checked. Every toast is
     * anchored on phoneEt, whichever field failed. Photos are optional: an empty photoList yields
     * an empty images string.
     */
    private void submitAgency() {
        CommitAgency commitAgency = new CommitAgency();
        String phone = phoneEt.getText().toString().trim();

        if (!checkPhone(phone)) return;

        String address = addressEt.getText().toString().trim();

        if (address.isEmpty()) {
            showToast(phoneEt, getString(R.string.input_address));
            return;
        }
        String realName = nameEt.getText().toString().trim();

        if (realName.isEmpty()) {
            showToast(phoneEt, getString(R.string.input_name));
            return;
        }
        String company = companyEt.getText().toString().trim();

        if (company.isEmpty()) {
            showToast(phoneEt, getString(R.string.hit_company_name));
            return;
        }

        String identity = identityEt.getText().toString().trim();

        if (identity.isEmpty()) {
            showToast(phoneEt, getString(R.string.hit_identity));
            return;
        }
        // Builds a comma-separated list of the server-side photo names with no trailing comma. For
        // example, names a, b and c give "a,b,c", and a single name gives just that name.
        String images = "";
        for (int i = 0; i < photoList.size(); i++) {
            if (i == photoList.size() - 1) {
                images += photoList.get(i).getName();
            } else {
                images = images + photoList.get(i).getName() + ",";
            }
        }

        commitAgency.setAddress(address);
        commitAgency.setRealName(realName);
        commitAgency.setCompanyName(company);
        commitAgency.setMobile(phone);
        commitAgency.setIdCardNumber(identity);
        commitAgency.setImages(images);

        // Without a network nothing is sent and the form is left as it is. Otherwise the result
        // comes back as store event code 33 or 34.
        if (CheckNetwork.checkNetwork(this)){
            loadDialog(getString(R.string.main_process));
            applyAction.commitAgency(commitAgency);
        }
    }

    /**
     * Rejects empty input and anything UserUtil.isChinaPhoneLegal refuses. Focus moves back to the
     * phone field before the toast, so the user can correct it there.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone) || !UserUtil.isChinaPhoneLegal(phone)) {
            phoneEt.requestFocus();
            String localTip = this.context.getString(R.string.user_login_tip_10);
            showToast(phoneEt, localTip);
            return false;
        }
        return true;
    }

    /**
     * applyStore must exist before onResume registers it on the dispatcher; init runs from
     * onCreate, which comes first.
     */
    @Override
    protected void init() {
        super.init();
        applyAction = new UserActionCreator2(sDispatcher);
        applyStore = AccountStore2.getInstance(sDispatcher);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        status = intent.getIntExtra("status", 0);

    }

    @Override
    protected void initView() {
        super.initView();

        refreshPhotos();
    }

    private View view;

    /**
     * Rebuilds the whole photo row from photoList. Existing views are cleared, one tile is added
     * per photo, and then an add tile is appended unless the flow layout's getUserView() reports
     * exactly three entries. It is called on start, after each upload and after each removal, so
     * the row mirrors photoList.
     */
    private void refreshPhotos() {
        if (picFlow.getUserView().size() > 0) {
            picFlow.removeAllViews();
        }
        /* 每个图片左右各10dp间隔 */
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10), 0);

        for (int i = 0; i < photoList.size(); i++) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            ImageView educationIv = (ImageView) view.findViewById(R.id.education_iv);
            RelativeLayout educationIvRl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            // Photo tiles show the education_iv_rl layout, which the add tile hides.
            educationIvRl.setVisibility(View.VISIBLE);
            // Prefers the local file path when it is non-empty, so a freshly uploaded photo is
            // shown from disk. Otherwise, including when the local path is null, the uploaded src
            // is loaded.
            if (photoList.get(i).getLocalSrc() != null){
                if (photoList.get(i).getLocalSrc().length() > 0){
                    Glide.with(context).load(photoList.get(i).getLocalSrc()).into(educationIv);
                } else {
                    Glide.with(context).load(photoList.get(i).getSrc()).into(educationIv);
                }
            } else {
                Glide.with(context).load(photoList.get(i).getSrc()).into(educationIv);
            }

            // Tapping a photo removes it. The index is captured per tile, and because the row is
            // rebuilt right after each removal, positions stay aligned: removing index 0 of three
            // photos leaves two, which are redrawn as positions 0 and 1.
            final int position = i;
            educationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击 2  位置  " + position);
                    photoList.remove(position);
                    refreshPhotos();
                    L.e("xx", " 图片长度 点击    " + photoList.size());
                }
            });

            picFlow.addView(view, params);
        }
        // Tapping the add tile opens the camera/album chooser dialog.
        if (picFlow.getUserView().size() != 3) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.iv_opinion, null);
            ImageView educationIv = (ImageView) view.findViewById(R.id.education_iv);
            educationIv.setImageResource(R.mipmap.btn_add_image);
            RelativeLayout educationIvRl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            educationIvRl.setVisibility(View.GONE);
            educationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击  1 ");
                    showPhotoDialog();
                }
            });

            picFlow.addView(view, params);
        }
    }


    private Dialog       dialog;
    private View         dialogView;
    private TextView     takePhotoTv;
    private TextView     albumTv;
    private TextView     cancelTv;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, to tell
     * album picks (0) from camera shots (1).
     */
    private final int    requestAlbum   = 0;
    private final int    requestCamera  = 1;
    /**
     * Source of the image to resolve. takePhoto sets it before launching the camera, and
     * handlePhotoResult sets it from the album result's data.
     */
    private Uri          photoUri;
    private String photoPath;

    private void showPhotoDialog() {
        dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        takePhotoTv = (TextView) dialogView.findViewById(R.id.tv1);
        albumTv = (TextView) dialogView.findViewById(R.id.tv2);
        cancelTv = (TextView) dialogView.findViewById(R.id.btn_cancel);
        takePhotoTv.setText(getString(R.string.user_info_10));
        albumTv.setText(getString(R.string.user_info_11));
        cancelTv.setText(getString(R.string.user_info_12));

        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                takePhoto();
            }
        });
        albumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickPhoto();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y is an offset from the bottom edge, so the sheet sits 20 pixels
        // above it.
        lp.y = 20;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Cancelled results reach neither handlePhotoResult nor super.onActivityResult. Both request
     * codes share handlePhotoResult, which branches on the code itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case requestAlbum:
                    handlePhotoResult(requestCode, data);
                    break;
                case requestCamera:
                    handlePhotoResult(requestCode, data);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The camera is given a new, empty MediaStore entry as EXTRA_OUTPUT to write into. That Uri is
     * kept in photoUri because the camera case in handlePhotoResult reads it rather than the
     * result Intent.
     */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, requestCamera);
        } else {
            Toast.makeText(ApplyAgentActivity.this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        try {
            if (Integer.valueOf(android.os.Build.VERSION.SDK) < 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            } else {
                intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestAlbum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.more_user_management_add_user_no_photo_ablbum, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Album results must carry a data Uri; otherwise a toast is shown and nothing else happens.
     * Camera results ignore data and use the photoUri set by takePhoto.
     */
    private void handlePhotoResult(final int requestCode, final Intent data) {
        if (requestCode == requestAlbum) {
            if (data == null) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            }

            photoUri = data.getData();
            if (photoUri == null) {
                showToast(context.getString(R.string.main_user_tip8));
                return;
            }
        }
        // The lookup runs in a Runnable posted to the current thread's Looper, so it happens after
        // onActivityResult has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String[] pojo = {MediaStore.Images.Media.DATA};
                photoPath = null;
                Cursor cursor = context.getContentResolver().query(photoUri, pojo, null, null, null);
                // The MediaStore DATA column gives the file path. When the query returns no
                // cursor, photoPath stays null and the image is rejected below.
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(columnIndex);
                    cursor.close();
                }
                L.e("xx", "path::: " + photoPath);
                // Only paths ending in .png, .PNG, .jpg or .JPG are accepted. For example,
                // "a.jpeg" or "a.Jpg" fall through to the unsupported-image toast.
                if ((photoPath != null) && (photoPath.endsWith(".png") || photoPath.endsWith(".PNG") || photoPath.endsWith(".jpg") || photoPath.endsWith(".JPG"))) {
                    // localSrc holds this path until the upload-success event pairs it with the
                    // server's name and src.
                    localSrc = photoPath;
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 1;
                    BitmapFactory.decodeFile(photoPath, opts);
                    if (CheckNetwork.checkNetwork(context)) {
                        applyAction.uploadAvatar(photoPath);
                    } else {
                        CustomToast.showToasts(context, R.string.main_net_error);
                    }
                } else {
                    showToast(context.getString(R.string.main_user_tip9));
                }
            }
        });
    }

    /**
     * Ordered list of photos already uploaded. It is the single source for both the tile row and
     * the images string sent on submit.
     */
    List<PhotoDto> photoList = new ArrayList<>();

    /**
     * The activity and the store are on the dispatcher only while the screen is resumed. An upload
     * or submit result that arrives while the screen is paused is not delivered here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register(this);
        sDispatcher.register(applyStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(applyStore);
    }

    /**
     * Codes 5 and 6 answer a photo upload, and codes 33 and 34 answer a submission; other codes
     * are ignored.
     */
    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent event) {
        switch (event.code) {
            // The upload result's name and src come from the store's avatar holder. They are
            // paired with localSrc, which is then cleared so it cannot be attached to a later
            // upload.
            case 5:
                MyProgressDialogUtil.dismiss();
                String localName = applyStore.getAvatarHolder().getAvatarBean().getName();
                String localImg = applyStore.getAvatarHolder().getAvatarBean().getSrc();
                PhotoDto photoDto = new PhotoDto();

                photoDto.setName(localName);
                photoDto.setSrc(localImg);
                photoDto.setLocalSrc(localSrc);
                photoList.add(photoDto);
                localSrc = "";
                refreshPhotos();
                break;
            case 6:
                CustomToast.showToast(context, event.msg);
                MyProgressDialogUtil.dismiss();
                break;

            case 33:
                //提交成功
                MyProgressDialogUtil.dismiss2Msg(R.string.main_process_success);
                //状态不为0时跳转到店铺详情
                if (status != 0){
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", productId);
                    startActivity(intent);
                }
                // Finishing waits 2000 ms, which leaves the success message visible. When status
                // is non-zero, the shop detail screen has already been started above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            // Failure leaves the form and photoList intact, so the user can submit again.
            case 34:
                CustomToast.showToast(context, event.msg);
                loadError(context.getString(R.string.main_process_fail));
                L.e("xx", "提交失败");
                break;
        }
    }

    /**
     * Local file path of the photo currently being uploaded, or "" when no upload is pending.
     */
    private String localSrc = "";
}
