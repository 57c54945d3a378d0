/*
 * Adds a header of four tappable modules to a ListView. bindData casts the object to a String shop
 * id; attachHeader inflates and binds head_module_layout, adds it as a header and stores the id in
 * shopId. Clicks reach onClick through the ButterKnife binding: modules one and three open
 * DistountActivity with type 1 or 2, module four opens VideoActivity, and module two opens the
 * stored shop or shows a snackbar when there is none.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.main.distount.DistountActivity;
import com.selrolin.tea.phone.acitivty.main.video.VideoActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.SnackbarUtils;

public class HeadModuleView extends BaseHeaderView {

	@BindView(R.id.module_one)
	public LinearLayout module_one;

	@BindView(R.id.module_two)
	public LinearLayout module_two;

	@BindView(R.id.module_three)
	public LinearLayout module_three;

	@BindView(R.id.module_four)
	public LinearLayout module_four;

	public Context mContext;

	//第二个模块店铺id
	public String shopId;

	@Override
	protected void bindData(Object object,ListView listView) {
       // This local shadows the shopId field, which is set only inside attachHeader.
       String shopId = (String) object;
	   attachHeader(shopId,listView);
	}

	public HeadModuleView(Activity context) {
		super(context);
		mContext = context;
	}

	protected void attachHeader(String shopId,ListView listView) {

		View view = mInflater.inflate(R.layout.head_module_layout,listView,false);
		ButterKnife.bind(this,view);
		listView.addHeaderView(view);
		// Stored after the header is attached; module two reads it on each click.
		this.shopId = shopId;
	}

	@OnClick({R.id.module_one, R.id.module_two, R.id.module_three, R.id.module_four})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.module_one:
				jumpActivityNotFinish(mContext, DistountActivity.class,1);
				break;
			case R.id.module_two:
				// Each branch checks IsFastClick once: module two here, the others inside
				// jumpActivityNotFinish.
				if(IsFastClick.isFastClick()){
					// A null or empty id shows the main_tip_4 message anchored to module_two
					// instead of opening a screen.
					if (shopId==null||shopId.length()==0){
						showToast(module_two,R.string.main_tip_4);
					}else {
						Intent intent = new Intent(mContext,ShopDetailActivity.class);
						intent.putExtra("shopId",shopId);
						mContext.startActivity(intent);
					}
				}
				break;
			case R.id.module_three:
				jumpActivityNotFinish(mContext, DistountActivity.class,2);
				break;
			case R.id.module_four:
				jumpActivityNotFinish(mContext, VideoActivity.class);
				break;
		}
	}

	//跳转新的界面不关闭当前界面
	public void jumpActivityNotFinish(Context context, Class<?> cls) {
		if(IsFastClick.isFastClick()){
			// The intent is built with the context argument but started through mContext.
			Intent intent = new Intent(context, cls);
			mContext.startActivity(intent);
		}
	}

	//跳转新的界面不关闭当前界面
	public void jumpActivityNotFinish(Context context, Class<?> cls, int type) {
		if(IsFastClick.isFastClick()){
			Intent intent = new Intent(context, cls);
			// Puts the given value under "type": 1 from module one, 2 from module three.
			intent.putExtra("type",type);

			mContext.startActivity(intent);
		}
	}

	protected void showToast(View view, int resId) {
		// Shows a snackbar on the given view with the resource string in white.
		SnackbarUtils.with(view).setMessage(mContext.getString(resId)).setMessageColor(Color.WHITE).show();
	}
}
