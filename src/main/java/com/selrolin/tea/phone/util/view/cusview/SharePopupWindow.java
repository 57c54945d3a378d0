/*
 * Shows a full-screen popup whose inner panel slides in from the bottom and shares content through
 * ShareUtil or QQshareUtil. setProductDetail or setShareCode supplies the content, and each also
 * starts a background Glide load of a 120x120 bitmap into qrBitmap. A sequence number makes sure
 * only the latest request's image is kept. onClick checks the share link, then passes the share
 * code if one is set, otherwise the product detail. dismiss plays a slide-out animation before
 * closing, and release unregisters ShareUtil and recycles the bitmap.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.util.config.MyApp;
import com.selrolin.tea.phone.util.share.QQshareUtil;
import com.selrolin.tea.phone.util.share.ShareUtil;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.SnackbarUtils;

import java.util.concurrent.ExecutionException;

/**
 * 分享弹窗
 */
public class SharePopupWindow extends PopupWindow {
    @BindView(R.id.share_sina)
    public LinearLayout share_sina;
    @BindView(R.id.share_friend)
    public LinearLayout share_friend;
    @BindView(R.id.share_qq)
    public LinearLayout share_qq;
    @BindView(R.id.share_wx)
    public LinearLayout share_wx;
    @BindView(R.id.tv_confim)
    public TextView tv_confim;


    /**
     * The panel from R.id.realContentLayout; bound fields are looked up under it, and the show and
     * dismiss animations move it.
     */
    private View realContentView;

    private Activity mActivity;
    private CancelListener cancelListener;


    ProductDetailDto.ProductDetailBean productDetail;
    CodeDto.CodeBean shareCode;
    ShareUtil shareUtil;
    QQshareUtil qqShareUtil;
    /**
     * Written by loader threads and read on the UI thread in onClick, hence volatile; null until a
     * load succeeds.
     */
    volatile Bitmap qrBitmap;
    /**
     * Incremented per load request; setQrBitmap discards a load whose number is no longer current.
     */
    private int qrLoadSeq;

    public SharePopupWindow(Activity activty) {
        super(activty.getLayoutInflater().inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.mActivity = activty;
        this.shareUtil = new ShareUtil(activty);
        shareUtil.register();
        this.qqShareUtil = new QQshareUtil(activty);
        // Taps on the area around the panel reach this listener and close the popup, but only when
        // IsFastClick.isFastClick() returns true.
        this.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsFastClick.isFastClick())
                    dismiss();
            }
        });
        realContentView = this.getContentView().findViewById(R.id.realContentLayout);
        // Binds against realContentView, not the whole content view, so every bound id must lie
        // inside the panel.
        ButterKnife.bind(this, realContentView);
        // Hidden until show3 makes it visible and starts the slide-in animation.
        realContentView.setVisibility(View.INVISIBLE);
        // Consuming clicks on the panel keeps them from reaching the backdrop listener above,
        // which would dismiss the popup.
        realContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        // Can Tocsh
        setTouchable(true);
        setFocusable(true);
        // Result messages appear as snackbars anchored on share_friend, whichever channel was
        // used.
        shareUtil.setShareCallback(new ShareUtil.ShareCallback() {
            @Override
            public void onSuccess() {
                showToast(share_friend, R.string.main_tip_11);
            }

            @Override
            public void onCancel() {
                showToast(share_friend, R.string.main_tip_13);
            }

            @Override
            public void onFailure(String errmsg) {
                showToast(share_friend, R.string.main_tip_12);
            }
        });
    }

    /**
     * Pairs with register in the constructor. After the bitmap is recycled it must not be shared
     * again; exceptions from recycling are only printed.
     */
    public void release() {
        shareUtil.unregister();
        try {
            if (qrBitmap!=null)
                qrBitmap.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void setProductDetail(ProductDetailDto.ProductDetailBean productDetail) {
        L.d("setShareUrl", productDetail.toString() + "");
        this.productDetail = productDetail;
        // Numbered before the thread starts, so call order, not finish order, decides which bitmap
        // is kept. Example: this call gets 1 and a later setShareCode gets 2; if load 1 finishes
        // last, setQrBitmap sees 1 != 2 and drops it.
        final int seq = nextQrLoad();
        final String coverImg = productDetail.getCoverImg();
        // Glide's get() blocks until the image is ready, so it runs on its own thread. On
        // interruption or a failed load the error is only printed, and qrBitmap keeps its previous
        // value, possibly null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = Glide.with(mActivity)
                            .load(coverImg)
                            .asBitmap()
                            .into(120,120)
                            .get();
                    setQrBitmap(seq, bmp);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Once set, shareCode takes priority over productDetail in onClick.
     */
    public void setShareCode(CodeDto.CodeBean shareCode) {
        L.e("marlow", "调用邀请码");
        this.shareCode = shareCode;
        // Replaces productDetail with a bean holding only the code's share link, so the link
        // checks in onClick also apply to codes.
        buildProductFromCode();
        final int seq = nextQrLoad();
        final String qrCode = shareCode.getQrCode();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = Glide.with(mActivity)
                            .load(qrCode)
                            .asBitmap()
                            .into(120,120)
                            .get();
                    setQrBitmap(seq, bmp);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private synchronized int nextQrLoad() {
        return ++qrLoadSeq;
    }

    /**
     * Synchronized with nextQrLoad so that comparing and incrementing the counter cannot
     * interleave.
     */
    private synchronized void setQrBitmap(int seq, Bitmap bmp) {
        if (seq == qrLoadSeq)
            qrBitmap = bmp;
    }

    private void buildProductFromCode() {
        productDetail = new ProductDetailDto.ProductDetailBean();
        productDetail.setShareLink(shareCode.getShareLink());
    }

    @OnClick({R.id.share_sina, R.id.share_friend, R.id.share_qq, R.id.share_wx, R.id.tv_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_friend:
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(share_friend, R.string.main_pay_tip_4);
                    return;
                }
                // Needs setProductDetail or setShareCode to have run, with a non-null share link;
                // an empty link shows a message and shares nothing.
                if (productDetail.getShareLink().length() == 0) {
                    showToast(share_friend, R.string.main_tip_10);
                    return;
                }
                if (shareCode != null) {
                    // The second argument is 1 here and 2 in the share_wx branch; the bitmap is
                    // still null if no load has finished.
                    shareUtil.shareCode(shareCode, 1,qrBitmap);
                } else {
                    shareUtil.shareProduct(productDetail, 1,qrBitmap);
                }
                break;
            case R.id.share_qq:
                if (productDetail.getShareLink().length() == 0) {
                    showToast(share_friend, R.string.main_tip_10);
                    return;
                }
                if (shareCode != null) {
                    // This path skips the isWXAppInstalled check and passes no bitmap.
                    qqShareUtil.shareInviteCode(shareCode);
                } else {
                    qqShareUtil.shareProduct(productDetail);
                }
                break;
            case R.id.share_wx:
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(share_friend, R.string.main_pay_tip_4);
                    return;
                }
                if (productDetail.getShareLink().length() == 0) {
                    showToast(share_friend, R.string.main_tip_10);
                    return;
                }
                if (shareCode != null) {
                    shareUtil.shareCode(shareCode, 2,qrBitmap);
                } else {
                    shareUtil.shareProduct(productDetail, 2,qrBitmap);
                }
                break;
            case R.id.tv_confim:
                dismiss();
                break;
        }
    }

    public void show3(View parent) {
        // Ignored while already showing; the panel becomes visible only here and then slides in.
        if (!isShowing() && this.getContentView() != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            realContentView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this.getContentView().getContext(), R.anim.slide_in_bottom);
            realContentView.startAnimation(anim);
        }
    }

    @Override
    public void dismiss() {
        // The window closes only in onAnimationEnd so the slide-out can play, but the cancel
        // listener is told right away. A second call before the end still sees isShowing() true,
        // so the animation restarts and the listener fires again.
        if (isShowing()) {
            realContentView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this.getContentView().getContext(), R.anim.slide_out_bottom);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SharePopupWindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            realContentView.startAnimation(anim);
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    // =========================      API     ===================================

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface CancelListener {
        void onCancel();

    }

    /**
     * Resolves resid against the activity and shows the text in white in a snackbar on v.
     */
    protected void showToast(View v, int resid) {
        String text = mActivity.getString(resid);
        SnackbarUtils.with(v).setMessage(text).setMessageColor(Color.WHITE).show();
    }
}
