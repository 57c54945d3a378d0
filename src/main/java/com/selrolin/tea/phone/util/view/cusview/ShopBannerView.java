/*
 * Builds a product image carousel that a detail list shows as a header. bindData passes the image
 * list to addHeader, which inflates the banner layout, binds mLoopViewPager, configures it and
 * adds it to the ListView. Tapping a slide opens that image in a PictureDialog centered in the
 * window. BannerAdapter creates a Glide-backed image view for each page from the same list.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.PictureDialog;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;
import com.selrolin.tea.phone.util.view.TextHintView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lgc.lgcutillibrary.util.L;

import java.util.List;

/**
 * 商品
 */
public class ShopBannerView extends BaseHeaderView {
    //轮播图
    @BindView(R.id.loop_view_pager)
    public RollPagerView mLoopViewPager;
    public BannerAdapter pagerAdapter;
    private Context mContext;

    public ShopBannerView(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindData(Object data, ListView listView) {
        // data must be a List, and its elements are used as ImageListBean.
        addHeader((List<ProductDetailDto.ProductDetailBean.ImageListBean>) data, listView);
    }

    protected void addHeader(List<ProductDetailDto.ProductDetailBean.ImageListBean> list, ListView mListView) {
        // Inflated against the list for layout params but not attached. Binding must come before
        // initBanner, because mLoopViewPager is null until bound.
        View headerView = mInflater.inflate(R.layout.shop_banner_layout, mListView, false);
        ButterKnife.bind(this, headerView);
        initBanner(list);
        mListView.addHeaderView(headerView);
    }

    public void initBanner(final List<ProductDetailDto.ProductDetailBean.ImageListBean> images) {

        // 设置轮播图的轮播间隔
        mLoopViewPager.setPlayDelay(3000);
        pagerAdapter = new BannerAdapter(mLoopViewPager);
        // The images are set before the adapter is attached, so getRealCount always sees the list.
        pagerAdapter.setImages(images);
        mLoopViewPager.setAdapter(pagerAdapter);
        TextHintView hintview = new TextHintView(mContext);
        mLoopViewPager.setHintView(hintview,2);
        mLoopViewPager.setHintPadding(20, 20, 20 , 20);
        mLoopViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                L.e("xx", "Item " + index + " clicked");
                // index is used directly as a position in images.
                showPicture(images.get(index).getImage());
            }
        });
    }

    public void showPicture(String url){
        PictureDialog dia = new PictureDialog(mContext, R.style.InputDialog);
        dia.setData(url);
        dia.setCanceledOnTouchOutside(true);
        dia.setCallback(new PictureDialog.PictureDialogCallback() {
        });
        dia.show();
        ((ShopDetailActivity)mContext).getWindowManager().getDefaultDisplay();
        // The dialog window is set up by show, so gravity and attributes are applied after
        // dia.show().
        WindowManager.LayoutParams p = dia.getWindow().getAttributes(); // 获取对话框当前的参数值
        dia.getWindow().setGravity(Gravity.CENTER);
        dia.getWindow().setAttributes(p); // 设置生效
    }

    private class BannerAdapter extends LoopPagerAdapter {

        public void setImages(List<ProductDetailDto.ProductDetailBean.ImageListBean> images) {
            this.list = images;
            notifyDataSetChanged();
        }

        List<ProductDetailDto.ProductDetailBean.ImageListBean> list;

        public BannerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            Log.i("RollViewPager", "getView:" + list.get(position));
            // A new view for each page; -1,-1 is MATCH_PARENT in both directions, and the
            // placeholder shows until the image loads.
            GlideImageView view = new GlideImageView(mActivity);
            view.setLayoutParams(new AbsListView.LayoutParams(-1,-1));
            view.loadImage(list.get(position).getImage(),R.mipmap.picture_default_large_large);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        @Override
        public int getRealCount() {
            // An empty list gives zero pages.
            return list.size();
        }

    }
}
