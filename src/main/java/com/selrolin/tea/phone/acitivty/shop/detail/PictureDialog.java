/*
 * Shows one image from imagePath in a zoomable view and lets the user save it with a long press.
 * setData must be called before the dialog is first shown, because onCreate reads imagePath to
 * start the Glide load. Alongside that load, a worker thread decodes the same path into the
 * volatile bitmap field. A long press opens a small save/cancel dialog, and saving writes that
 * bitmap to a file named after the current time.
 */
package com.selrolin.tea.phone.acitivty.shop.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.BitmapLoader;
import com.selrolin.tea.phone.util.file.FileConfig;
import com.selrolin.tea.phone.util.feijinview.PhotoView;
import com.selrolin.tea.phone.util.ToastUtil;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

public class PictureDialog extends Dialog {
    @BindView(R.id.pic_iv)
    PhotoView picIv;
    private Context context;

    /**
     * Read in onCreate both by the Glide load and by the decoding thread.
     */
    private String imagePath;
    private List<String> dataList;
    public PictureDialogCallback callback;
    public PictureDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setCallback(PictureDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_materials_pic);
        ButterKnife.bind(this);

        dataList = new ArrayList<>();
        loadImage(imagePath);

        // Fetch the bitmap in the background so it can be saved on long click
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Written off the UI thread; the field is volatile so the save click on the UI
                // thread sees the finished bitmap.
                bitmap      = BitmapLoader.decodeBitmap(imagePath);
            }
        }).start();

        bindLongClickListener();
    }
    private void loadImage(String url){
        Glide.with(context).load(url).into(picIv);
        L.e("dev",url);
    }

    private void bindLongClickListener(){
        picIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog();
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    private void showSaveDialog(){
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog saveDialog = new Dialog(context, R.style.MY_AlertDialog);
        saveDialog.setCanceledOnTouchOutside(true);
        View v = inflater.inflate(R.layout.dialog_save_layout, null);
        TextView tvSave = (TextView) v.findViewById(R.id.btn_sure);
        TextView tvCancel = (TextView) v.findViewById(R.id.btn_cancel);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap current = bitmap;
                // While decoding is unfinished or yields null, tapping save does nothing and the
                // dialog stays open.
                if (current == null) {
                    return;
                }
                // The file name is the current time in milliseconds, so saves made at different
                // moments get different names.
                FileConfig.saveBitmap(current, String.valueOf(System.currentTimeMillis()));
                ToastUtil.showToast(context, context.getResources().getString(R.string.car_tip_16));
                saveDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
            }
        });
        saveDialog.setContentView(v);
        Window savedialogWindow = saveDialog.getWindow();
        savedialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = savedialogWindow.getAttributes();
        // With CENTER gravity, y moves the dialog 20 pixels down from center, and the width is
        // fixed at 900 pixels.
        lp.y = 20;
        lp.width = 900;
        savedialogWindow.setAttributes(lp);
        saveDialog.show();
    }

    /**
     * Set by the background decode in onCreate and read when save is tapped.
     */
    volatile Bitmap bitmap;
    public void setData(String imagePath){
        this.imagePath = imagePath;
    }

    public interface PictureDialogCallback {

    }



}
