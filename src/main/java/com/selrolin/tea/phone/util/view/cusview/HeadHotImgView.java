/*
 * Adds a single hot-item image header to a ListView: bindData casts the object to a HotBean,
 * attachHeader inflates, binds and adds the layout, then bindHotBean loads the cover image and
 * makes a tap open that item's shop detail screen.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;
import com.lgc.lgcutillibrary.util.IsFastClick;

public class HeadHotImgView extends BaseHeaderView {

	@BindView(R.id.giv_image)
	public GlideImageView giv_image;

	public Context mContext;

	@Override
	protected void bindData(Object object,ListView listView) {
	  MainDto.MainBean.HotBean hotBean = (MainDto.MainBean.HotBean) object;
	  attachHeader(hotBean,listView);
	}

	public HeadHotImgView(Activity context) {
		super(context);
		mContext = context;
	}

	protected void attachHeader(MainDto.MainBean.HotBean hotBean,ListView listView) {

		View view = mInflater.inflate(R.layout.head_hot_img_layout,listView,false);
		ButterKnife.bind(this,view);
		// giv_image is already bound by the line above, which bindHotBean needs.
		listView.addHeaderView(view);
		bindHotBean(hotBean);
	}

	public void bindHotBean(final MainDto.MainBean.HotBean hotBean) {
		// A null hotBean throws here; the default banner image serves as the placeholder.
		giv_image.loadImage(hotBean.getCoverImage(), R.mipmap.picture_default_banner2);
		giv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到商品详情
				if(IsFastClick.isFastClick()){
					// The bean's url field is sent as the shopId extra; taps act only when
					// isFastClick returns true.
					Intent intent = new Intent(mContext, ShopDetailActivity.class);
					intent.putExtra("shopId", hotBean.getUrl());
					mContext.startActivity(intent);
				}
			}
		});
	}
}
