/*
 * Builds a looping image banner header for a ListView. bindData casts the object to a list of
 * banner beans; attachHeader inflates head_banner_layout, binds the RollPagerView, fills it
 * through showBanners and adds the view as a header. showBanners wraps the list in the inner
 * BannerPagerAdapter, which draws each page as a GlideImageView, and registers a click handler
 * that, by the banner's type, opens its url externally or opens a shop detail screen.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;

import java.util.List;

public class HeadBannerView extends BaseHeaderView {

	/**
	 * Replaced on every showBanners call; the click handler reads the current list from it.
	 */
	public HeadBannerView.BannerPagerAdapter bannerAdapter;

	private Context mContext;

	@BindView(R.id.loop_view_pager)
	public RollPagerView mLoopViewPager;

	@Override
	protected void bindData(Object object,ListView listView) {
		List<MainDto.MainBean.BannerListBean> banners = (List<MainDto.MainBean.BannerListBean>) object;
		attachHeader(banners,listView);
	}

	public HeadBannerView(Activity context) {
		super(context);
		mContext = context;
	}

	protected void attachHeader(List<MainDto.MainBean.BannerListBean> banners,ListView listView) {

		View view = mInflater.inflate(R.layout.head_banner_layout,listView,false);
		ButterKnife.bind(this,view);
		showBanners(banners);
		listView.addHeaderView(view);
	}

	public void showBanners(List<MainDto.MainBean.BannerListBean> banners) {
		// When the pager is null no adapter or click handler is set.
		if (mLoopViewPager != null) {
			mLoopViewPager.setPlayDelay(3000);
			// The list is set before the adapter is attached, since getRealCount reads list.size()
			// and would throw while list is null.
			bannerAdapter = new BannerPagerAdapter(mLoopViewPager);
			bannerAdapter.setList(banners);
			mLoopViewPager.setAdapter(bannerAdapter);
			mLoopViewPager.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// Clicks act only when IsFastClick.isFastClick() returns true.
					if(IsFastClick.isFastClick()){
						String url = bannerAdapter.getList().get(position).getUrl();
						int type = bannerAdapter.getList().get(position).getType();
						// Type 1 treats url as a web address, type 2 treats the same field as a
						// shop id; any other type is ignored.
						switch (type) {
							case 1:
								openUrl(url);
								break;
							case 2:
								openShopDetail(url);
								break;
						}
					}
				}
			});
		}
	}

	private void openUrl(String imageUrl) {

		// startActivity throws ActivityNotFoundException when no app handles the URI, and
		// Uri.parse throws on a null url; the catch logs either instead of crashing the click.
		try {
			L.e("xx","url "+imageUrl);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(imageUrl);
			intent.setData(content_url);
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openShopDetail(String shopId) {

		Intent intent = new Intent(mContext, ShopDetailActivity.class);
		intent.putExtra("shopId", shopId);
		mContext.startActivity(intent);
	}

	/**
	 * Supplies the banner pages; LoopPagerAdapter repeats them, with getRealCount giving the true
	 * page count.
	 */
	private class BannerPagerAdapter extends LoopPagerAdapter {

		List<MainDto.MainBean.BannerListBean> list;

		public void setList(List<MainDto.MainBean.BannerListBean> list) {
			this.list = list;
			// Makes the pager redraw after the list changes.
			notifyDataSetChanged();
		}

		public BannerPagerAdapter(RollPagerView viewPager){
			super(viewPager);

		}

		public List<MainDto.MainBean.BannerListBean> getList() {
			return list;
		}

		@Override
		public View getView( ViewGroup container, int position) {
			Log.i("RollViewPager","getView:"+String.valueOf(list.get(position)));
			// A new image view is created for each requested page using the base class's
			// mActivity; the cover loads with a default banner placeholder and is cropped to fill.
			GlideImageView giv = new GlideImageView(mActivity);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			giv.setLayoutParams(params);
			giv.loadImage(list.get(position).getCoverImage(), R.mipmap.picture_defalut_banner);
			giv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return giv;
		}

		@Override
		public int getRealCount() {
			return list.size();
		}
	}
}
