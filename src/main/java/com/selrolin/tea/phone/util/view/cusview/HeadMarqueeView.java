/*
 * Shows order records as a scrolling marquee header in a ListView. attachHeader inflates and binds
 * head_marquee_layout, stores the records through setOrderRolls, builds cards from them and hands
 * the cards to the UPMarqueeView before adding the header. orderRolls and itemViews are shared by
 * initView and buildMarqueeItems; itemViews is cleared before each rebuild so cards are not
 * duplicated.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dreamlive.upmarqueeview.UPMarqueeView;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.util.view.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

public class HeadMarqueeView extends BaseHeaderView {

	public Context mContext;

	@BindView(R.id.upview1)
	public UPMarqueeView upview1;

	/**
	 * Starts empty and is replaced by the list reference passed to setOrderRolls.
	 */
	List<MainDto.MainBean.OrderrollsBean> orderRolls = new ArrayList<MainDto.MainBean.OrderrollsBean>();

	List<View> itemViews = new ArrayList<View>();

	@Override
	protected void bindData(Object object,ListView listView) {
		List<MainDto.MainBean.OrderrollsBean> orderRollList = (List<MainDto.MainBean.OrderrollsBean>) object;
		attachHeader(orderRollList,listView);
	}

	public HeadMarqueeView(Activity context) {
		super(context);
		mContext = context;
	}

	protected void attachHeader(List<MainDto.MainBean.OrderrollsBean> orderRollList,ListView listView) {

		View view = mInflater.inflate(R.layout.head_marquee_layout,listView,false);
		ButterKnife.bind(this,view);
		setOrderRolls(orderRollList);
	   // initView already ran inside setOrderRolls; this call clears and rebuilds the same cards.
	   initView();
		listView.addHeaderView(view);
   }


	/**
	 * upview1 must be bound first, because initView calls setViews on it; a null list throws in
	 * buildMarqueeItems.
	 */
	public void setOrderRolls(List<MainDto.MainBean.OrderrollsBean> orderRolls) {
		this.orderRolls = orderRolls;
		initView();
	}

	private void initView() {
		// The cards are rebuilt into itemViews, which the marquee then cycles through.
		itemViews.clear();
		buildMarqueeItems();
		//设置循环的view数组
		upview1.setViews(itemViews);
		//点击事件监听
		upview1.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
			@Override
			public void onItemClick(int i, View view) {
			}
		});
	}

	/**
	 * 构建滚动的控件
	 */
	private void buildMarqueeItems() {

		// Stepping by 2 reads indices 0, 2, 4, and so on: 5 records give 3 cards, 4 records give
		// 2, and an empty list gives none.
		for(int i = 0;i<orderRolls.size();i+=2){//每两条记录取第一条生成一个卡片
			// Inflated with no parent, so the layout params of the item's root in XML are not
			// applied.
			LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_marqueeview, null);
			TextView tv1 = (TextView) view.findViewById(R.id.tv1);
			View rl = view.findViewById(R.id.rl);
			rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			// City, nickname and the tip string are joined with no separator; a null field appears
			// as the text null.
			tv1.setText(orderRolls.get(i).getCity()+orderRolls.get(i).getNickname()+mContext.getString(R.string.main_detail_tip_1));

			itemViews.add(view);
		}
	}

}
