/*
 * Collects a shop application: introduction, contact name, phone and address text, plus up to
 * three photos, and submits it through ProfileActionCreator. Photos are picked from the camera or
 * the gallery through a bottom dialog, resolved to a file path in handlePickResult, and uploaded
 * at once. AvatarStore answers through onStoreChange, which adds the uploaded name and server src
 * to photoList and rebuilds pic_flow with refreshPhotoList. The dispatcher subscription exists
 * only between onResume and onPause. A successful submission sets MyLevelActivity.needsRefresh and
 * closes the screen after a short delay.
 */
package com.selrolin.tea.phone.acitivty.mine.user;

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
import com.selrolin.tea.phone.action.ProfileActionCreator;
import com.selrolin.tea.phone.model.PhotoDto;
import com.selrolin.tea.phone.store.AvatarStore;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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

public class OpenShopActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.input_name)
    EditText input_name;
    @BindView(R.id.input_contact)
    EditText input_contact;
    @BindView(R.id.input_address)
    EditText input_address;
    @BindView(R.id.edtext)
    EditText edtext;
    @BindView(R.id.pic_flow)
    FlowLayout pic_flow;
    @BindView(R.id.btn_sumit)
    Button btn_sumit;

    /**
     * Holds one entry per uploaded photo. Its order sets both the order of names in the submitted
     * image string and the order of thumbnails in pic_flow.
     */
    List<PhotoDto> photoList = new ArrayList<>();

    private AvatarStore shopStore;
    private ProfileActionCreator shopPresenter;
    /**
     * Request codes passed to startActivityForResult and switched on in onActivityResult.
     */
    private final int pickRequestCode = 0;
    private final int cameraRequestCode = 1;

    private View view;
    /**
     * Local file path of the photo being uploaded. onStoreChange copies it into the new PhotoDto
     * and then resets it to empty.
     */
    private String localSrc = "";
    private Dialog dialog;
    /**
     * openCamera sets this before launching the camera so the capture is written there. For a
     * gallery pick, handlePickResult sets it from the result instead. Either way, handlePickResult
     * reads it afterwards.
     */
    private Uri photoUri;
    private String photoPath;
    private View dialogView;
    private TextView dialogTv1;
    private TextView dialogTv2;
    private TextView dialogCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_open_shop );
        ( ActivityStack.getInstance() ).addActivity( this );
        ButterKnife.bind( this );
        SoftKeyInputHidWidget.assistActivity( this );
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView( R.id.top_view )
                .statusBarDarkFont( false )
                .addTag( "Setting" )
                .init();
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
        f_title_tv.setText( context.getString( R.string.user_info_21 ) );
    }

    @Override
    protected void init() {
        super.init();
        shopPresenter = new ProfileActionCreator( sDispatcher );
        shopStore = AvatarStore.getInstance( sDispatcher );
    }

    @Override
    protected void initView() {
        super.initView();
        refreshPhotoList();
        btn_sumit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitShop();
            }
        } );
    }

    private void submitShop() {
        // All four fields are trimmed, so input made only of spaces counts as empty.
        String apply_introduce =edtext.getText().toString().trim();
        String contacts = input_name.getText().toString().trim();
        String phoneNumber = input_contact.getText().toString().trim();
        String address = input_address.getText().toString().trim();
        // The introduction is checked first and has its own tip. The three contact fields share a
        // second tip.
        if(apply_introduce.isEmpty()){
            showToast(getString( R.string.main_user_tip34 ) );
            return;
        }
        if(address.isEmpty()||contacts.isEmpty()||phoneNumber.isEmpty()){
            showToast(getString( R.string.main_user_tip35 ) );
            return;
        }
        String img = "";
        JSONArray array = new JSONArray();
        // Joins the uploaded names with ';' and no trailing separator. Names a, b and c give
        // "a;b;c", a single name gives "a", and an empty photoList gives an empty string, which is
        // still submitted.
        for (int i=0;i<photoList.size();i++){
            if(i==photoList.size()-1){
                img = img+photoList.get(i).getName();

            }else {
                img = img+photoList.get(i).getName()+";";

            }
        }
        array.put(img);
        if (CheckNetwork.checkNetwork( context ))
        {
            // The submission result arrives later in onStoreChange, on code 1 or code 2.
            showToast( f_title_tv, R.string.main_process );
            shopPresenter.submitContactForm(contacts,address,phoneNumber,apply_introduce,img);
        } else
        {
            CustomToast.showToasts( context, R.string.main_net_error );
        }


    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0;  i < pic_flow.getUserView().size(); i++) {
            pic_flow.getUserView().get( i ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            } );
        }
    }

    private void refreshPhotoList() {
        // The whole strip is rebuilt from photoList on every call, so views never have to be
        // matched to entries one by one.
        if (pic_flow.getUserView().size() > 0)
        {
            pic_flow.removeAllViews();
        }
        // One margin object, 10dp on the left and right, is shared by every child added below.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(
                DisplayUtil.dip2px( context, 10 ), 0,
                DisplayUtil.dip2px( context, 10 ), 0
        );
        for (int i = 0; i < photoList.size(); i++) {
            final int position = i;
            view = LinearLayout.inflate( MyApplication.getInstance(), R.layout.iv_opinion, null );
            final ImageView imageView = (ImageView) view.findViewById(R.id.education_iv);
            RelativeLayout imageView_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            imageView_rl.setVisibility( View.VISIBLE );
            // A non-empty local path is preferred for the thumbnail. A null or empty one falls
            // back to the server src kept from the upload response.
            if( photoList.get( i ).getLocalSrc() != null ){
                if(photoList.get( i ).getLocalSrc().length()> 0 ){
                    Glide.with( context )
                            .load( photoList.get( i ).getLocalSrc() )
                            .into( imageView );
                }else {
                    Glide.with( context )
                            .load( photoList.get( i ).getSrc() )
                            .into( imageView );
                }
            }else {
                Glide.with( context )
                        .load( photoList.get( i ).getSrc() )
                        .into( imageView );
            }
            // Tapping a thumbnail removes its entry and rebuilds the strip. Each rebuild creates
            // fresh listeners with newly captured positions, so the indices stay in step with
            // photoList after a removal.
            imageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击 2  位置  "+position);
                    photoList.remove( position );
                    refreshPhotoList();
                    L.e("xx", " 图片长度 点击    "+photoList.size());
                }
            } );
           pic_flow.addView( view, margin);
        }
        // The add tile is appended only while the strip does not hold exactly three children,
        // which caps the selection at three. With 0, 1 or 2 photos the add tile follows them; with
        // 3 it is absent.
        if(pic_flow.getUserView().size()!=3){
            view = LinearLayout.inflate( MyApplication.getInstance(), R.layout.iv_opinion, null );
            final ImageView imageView = (ImageView) view.findViewById(R.id.education_iv);
            imageView.setImageResource( R.mipmap.btn_add_image );
            RelativeLayout imageView_rl = (RelativeLayout) view.findViewById(R.id.education_iv_rl);
            // The add tile hides education_iv_rl, which the photo tiles show, and its tap opens
            // the camera or gallery dialog.
            imageView_rl.setVisibility( View.GONE );
            imageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("xx", " 点击  1 ");
                    showPhotoDialog();
                }
            } );
            pic_flow.addView( view, margin );
        }
    }

    private void showPhotoDialog() {
        // A new dialog is built on each call. Each option dismisses it before launching its
        // picker.
        dialog = new Dialog( this, R.style.MY_AlertDialog );
        dialog.setCanceledOnTouchOutside( true );
        dialogView = LayoutInflater.from( this ).inflate( R.layout.dialog_layout, null );
        dialogTv1 = (TextView) dialogView.findViewById( R.id.tv1 );
        dialogTv2 = (TextView) dialogView.findViewById( R.id.tv2 );
        dialogCancel = (TextView) dialogView.findViewById( R.id.btn_cancel );
        dialogTv1.setText( getString( R.string.user_info_10 ) );
        dialogTv2.setText( getString( R.string.user_info_11 ) );
        dialogCancel.setText( getString( R.string.user_info_12 ) );

        dialogTv1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        } );

        dialogTv2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGallery();
            }
        } );

        dialogCancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        } );
        dialog.setContentView( dialogView );
        Window dialogWindow = dialog.getWindow();
        // The dialog is anchored to the bottom of the screen and raised by 20 pixels through lp.y.
        dialogWindow.setGravity( Gravity.BOTTOM );
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes( lp );
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery leaves photoList untouched. Both request codes go to
        // handlePickResult, which tells them apart.
        if (resultCode != RESULT_CANCELED)
        {
            switch (requestCode)
            {
                case pickRequestCode:
                    handlePickResult( requestCode, data );
                    break;
                case cameraRequestCode:
                    handlePickResult( requestCode, data );
                    break;
            }
            super.onActivityResult( requestCode, resultCode, data );
        }
    }

    private void openCamera() {
        // The camera needs mounted external storage, because its output target is a new entry in
        // MediaStore's external image collection.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED))
        {
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates the MediaStore row whose URI the camera app
            // writes the photo into.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra( MediaStore.EXTRA_OUTPUT, photoUri );
            startActivityForResult( intent, cameraRequestCode );
        } else
        {
            Toast.makeText( OpenShopActivity.this, "内存卡不存在",
                    Toast.LENGTH_LONG ).show();
        }
    }

    private void openGallery() {
        Intent pick = new Intent();
        // Integer.valueOf on Build.VERSION.SDK can throw NumberFormatException, which is caught
        // below. If no app can handle the intent, ActivityNotFoundException shows the no-album
        // toast.
        try
        {
            Intent intent;

            //这个是为了兼容4.4之前的版本和之后的版本的相册启动方式
            if (Integer.valueOf( android.os.Build.VERSION.SDK ) < 19)
            {
                intent = new Intent( Intent.ACTION_GET_CONTENT, null );
            } else
            {
                intent = new Intent( Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
            }
            intent.setType( "image/*" );
            activity.startActivityForResult( intent, pickRequestCode );
        } catch (NumberFormatException e)
        {
            ThrowableExtension.printStackTrace( e );
        } catch (ActivityNotFoundException e)
        {
            ThrowableExtension.printStackTrace( e );
            Toast.makeText( activity,
                    R.string.more_user_management_add_user_no_photo_ablbum,
                    Toast.LENGTH_LONG ).show();
        }
    }

    /**
     * For the gallery, the URI comes from the result intent, and a null intent or URI stops here
     * with tip8. For the camera, the photoUri from openCamera is used.
     */
    private void handlePickResult(int requestCode, Intent data) {
        if (requestCode == pickRequestCode)
        {
            if (data == null)
            {
                showToast( context.getString( R.string.main_user_tip8 ) );
                return;
            }
            photoUri = data.getData();
            if (photoUri == null)
            {
                showToast( context.getString( R.string.main_user_tip8 ) );
                return;
            }
        }

        // The path lookup and upload are posted to a Handler created on the calling thread, the
        // main thread for onActivityResult, so they run after this result callback returns.
        Handler handler = new Handler();
        handler.post( new Runnable() {
            @Override
            public void run() {
                String[] proj = {MediaStore.Images.Media.DATA};
                photoPath = null;
                Cursor cursor = context.getContentResolver()
                        .query(photoUri,
                                proj,
                                null,
                                null,
                                null);
                // The DATA column holds the file path. If the query returns null, photoPath stays
                // null.
                if (cursor != null)
                {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(column_index);
                    cursor.close();
                }
                L.e( "xx", "path::: " + photoPath );
                // Only paths ending in .png, .PNG, .jpg or .JPG are accepted. A null path, or one
                // such as photo.jpeg or photo.Jpg, shows tip9 and uploads nothing.
                if (photoPath == null || !(photoPath.endsWith( ".png" )
                        || photoPath.endsWith( ".PNG" ) || photoPath.endsWith( ".jpg" ) || photoPath
                        .endsWith( ".JPG" )))
                {
                    showToast( context.getString( R.string.main_user_tip9 ) );

                    return;
                } else
                {
                    localSrc= photoPath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    BitmapFactory.decodeFile( photoPath, options);
                    if (CheckNetwork.checkNetwork( context ))
                    {
                        // The upload reply reaches onStoreChange on code 5, where the localSrc set
                        // just above is attached to the new entry.
                        shopPresenter.uploadAvatar( photoPath );
                    } else
                    {
                        CustomToast.showToasts( context, R.string.main_net_error );
                    }
                }
            }
        } );
    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register( this );
        // Both the activity and shopStore are registered here and removed again in onPause, so
        // store events reach this screen only while it is in front.
        sDispatcher.register( shopStore );
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister( this );
        sDispatcher.unregister( shopStore );
    }

    @Subscribe
    public void onStoreChange(AvatarStore.AvatarEvents.AvatarChangeEvent event) {
        switch (event.code)
        {
            // Code 5 builds a PhotoDto from the store's avatar bean name and src plus the local
            // path kept since the pick, then rebuilds the strip so the new thumbnail appears.
            case 5:
                MyProgressDialogUtil.dismiss();
                String name= shopStore.getAvatarHolder().getAvatarBean().getName();
                String src= shopStore.getAvatarHolder().getAvatarBean().getSrc();
                PhotoDto d=new PhotoDto();
                d.setName( name );
                d.setSrc( src );
                d.setLocalSrc( localSrc );
                photoList.add( d );
                localSrc = "";
                    refreshPhotoList();
                break;
            // Code 1 sets MyLevelActivity.needsRefresh so the grade is fetched again there, then
            // finishes after 2010 ms, leaving the success message on screen first.
            case 1:
                loadSuccess( context.getString( R.string.main_process_success ) );
                L.e("xx", "提交陈宫");
                MyLevelActivity.needsRefresh=true;
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        anim_2 = 2;
                        finish();
                    }
                }, 2010L );
                break;
            // Code 6 shows the event message and closes the progress dialog, leaving photoList
            // unchanged.
            case 6:
                CustomToast.showToast( context, event.msg );
                MyProgressDialogUtil.dismiss();
                break;
            // Code 2 shows the message and the failure state. The form stays open, so the user can
            // submit again.
            case 2:
                CustomToast.showToast( context, event.msg );
                loadError( context.getString( R.string.main_process_fail ) );
                L.e("xx", "提交失败");
                break;
        }
    }


}
