/*
 * Feeds a list view with rows that each show two products side by side, taken from one flat list
 * of recommendation beans. getCount halves the list, rounding up. getView slices out the beans for
 * a row and hands each one to bindItem, which fills a card and opens the detail screen on click.
 * An isNoData flag switches every row to a no-data layout instead. setData clears, refills and
 * notifies; clearAll and addData change the list without notifying, so callers that use them must
 * refresh the view themselves.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.model.MainDto;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.lgc.lgcutillibrary.util.IsFastClick;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Flat list of beans; row n shows indexes 2n and 2n+1.
     */
    List<MainDto.MainBean.RecommendListBean> mList;
    /**
     * When true, getView returns the no-data layout for every row, whatever mList holds.
     */
    private boolean isNoData=false;
    /**
     * Height in pixels given to the no-data row's layout params.
     */
    private int mHeight;
    /**
     * Starts empty with no placeholder bean, so getCount is 0 until data is added.
     */
    public MainAdapter(Context context){
        this.mContext = context;
        mInflater=LayoutInflater.from(context);
        mList = new ArrayList<MainDto.MainBean.RecommendListBean>();
    }
    /**
     * A null list is replaced by an empty one and a given list is copied. An empty start gets one
     * blank bean, so the first row has something to bind, while the caller's list stays empty.
     */
    public MainAdapter(Context context, List<MainDto.MainBean.RecommendListBean> list){
        this.mContext=context;
        mInflater= LayoutInflater.from(context);
        mList = list != null ? new ArrayList<MainDto.MainBean.RecommendListBean>(list) : new ArrayList<MainDto.MainBean.RecommendListBean>();
        if(mList.size() == 0)
            addData(createPlaceholders(1));
    }
    /**
     * Does not notify the view; pair with notifyDataSetChanged or use setData.
     */
    public void clearAll(){
        mList.clear();
    }
    /**
     * Null or empty input is ignored; otherwise appends without notifying.
     */
    public void addData(List<MainDto.MainBean.RecommendListBean> list){
        if(list != null && list.size() != 0)
            mList.addAll(list);
    }
    // 每行显示两个商品
    @Override
    public int getCount() {
        // Rows are the item count divided by two, rounded up: 5 beans give 5/2+1 = 3 rows, 4 beans
        // give 2.
        return (mList.size()%2>0)?(mList.size()/2)+1:mList.size()/2;
    }

    /**
     * For any valid row position, 2*position is below mList.size(), so the lookup stays in range;
     * with 5 beans, position 2 reads index 4.
     */
    @Override
    public Object getItem(int position) {
        // Returns the first item of the row at this position.
        return getBean(position*2);
    }

    /**
     * The row position doubles as its id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setNoData(boolean isNoData){
        this.isNoData=isNoData;
    }
    /**
     * Replaces the items. A null or empty list only sets the no-data flag and does not notify.
     * Otherwise the flag is cleared and the view refreshed.
     */
    public void setData(List<MainDto.MainBean.RecommendListBean> list){
        // In this branch the old items stay in mList, but with isNoData set getView ignores them.
        if(list==null||list.size()<=0){
            isNoData=true;
        }else{
            clearAll();
            addData(list);
        isNoData=false;
        notifyDataSetChanged();
        }
    }
    /**
     * Returns size new beans with no values filled in; a size of zero or less gives an empty list.
     */
    public List<MainDto.MainBean.RecommendListBean> createPlaceholders(int size){
        List<MainDto.MainBean.RecommendListBean> lists=new ArrayList() ;
        if(size>0){
            for(int i=0;i<size;i++){
                MainDto.MainBean.RecommendListBean recommendListBean=new MainDto.MainBean.RecommendListBean();
                lists.add(recommendListBean);
            }
        }
        return lists;
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside mList.
     */
    public MainDto.MainBean.RecommendListBean getBean(int position){
        return mList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;
        // The no-data view is inflated fresh on each call and gets no holder tag; the convertView
        // passed in is discarded.
        if(isNoData){
            convertView = mInflater.inflate(R.layout.item_no_data_layout,null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rl_root_view= ButterKnife.findById(convertView,R.id.rl_root_view);
            rl_root_view.setLayoutParams(param);
        }else {
            // A recycled view is reused only if it is a LinearLayout; anything else, including
            // null, gets a fresh item_mainshop inflation with a new holder stored as its tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                convertView = mInflater.inflate(R.layout.item_mainshop, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // paySize counts the beans left from this row's first index, and forSize caps it at
            // two. With 5 beans, row 1 gives paySize 3 and forSize 2 (indexes 2 and 3); row 2
            // gives paySize 1 and forSize 1 (index 4).
            int paySize=mList.size()-position*2;
            int forSize=(paySize>=2)?2:paySize;
            if(paySize>0){
                List<MainDto.MainBean.RecommendListBean> list=mList.subList(position*2,position*2+forSize);
                if(list.size()>0){
                    MainDto.MainBean.RecommendListBean bean=list.get(0);
                    bindItem(holder.shop_title_tv_1,holder.shop_pay_tv_1,holder.shop_ico_iv_1,bean,holder.root_card_1);
                    // INVISIBLE rather than GONE keeps the second card's space, so a lone first
                    // card stays in its column. A full row sets it VISIBLE again because holders
                    // are recycled.
                    if(list.size()>1){
                        holder.root_card_2.setVisibility(View.VISIBLE);
                        MainDto.MainBean.RecommendListBean bean1=list.get(1);
                        bindItem(holder.shop_title_tv_2,holder.shop_pay_tv_2,holder.shop_ico_iv_2,bean1,holder.root_card_2);
                    }else{
                        holder.root_card_2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return convertView;
    }
    /**
     * Holds both cards of a row; construction binds the annotated fields and then sizes each
     * card's inner layout.
     */
    static class ViewHolder {
        @BindView(R.id.root_card_1)
        public CardView root_card_1;
        @BindView(R.id.root_ll_1)
        public LinearLayout root_ll_1;
        @BindView(R.id.shop_ico_iv_1)
        public ImageView shop_ico_iv_1;
        @BindView(R.id.shop_title_tv_1)
        public TextView shop_title_tv_1;
        @BindView(R.id.shop_pay_tv_1)
        public TextView shop_pay_tv_1;
        @BindView(R.id.root_rl_1)
        public RelativeLayout root_rl_1;
        @BindView(R.id.root_card_2)
        public CardView root_card_2;
        @BindView(R.id.root_ll_2)
        public LinearLayout root_ll_2;
        @BindView(R.id.shop_ico_iv_2)
        public ImageView shop_ico_iv_2;
        @BindView(R.id.shop_title_tv_2)
        public TextView shop_title_tv_2;
        @BindView(R.id.shop_pay_tv_2)
        public TextView shop_pay_tv_2;
        @BindView(R.id.root_rl_2)
        public RelativeLayout root_rl_2;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Each card is half the screen width less 15 dp wide, and 50 dp taller than it is
            // wide. With a 1080 px screen and dip2px giving 45 and 150 px, that is 540-45 = 495 by
            // 645. One LayoutParams object is shared by both layouts.
            int cardViewSize=AppConstants.screenWidth/2-DisplayUtil.dip2px(view.getContext(), 15);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(cardViewSize,
                    cardViewSize+DisplayUtil.dip2px(view.getContext(), 50));
            frameLayoutParams.gravity = Gravity.CENTER;
            root_ll_1.setLayoutParams(frameLayoutParams);
            root_ll_2.setLayoutParams(frameLayoutParams);
        }
    }

    /**
     * Fills one card from a bean and replaces its click listener, so a recycled card opens the
     * bean it now shows, not an earlier one.
     */
    private void bindItem(TextView shop_title_tv,TextView shop_pay_tv,ImageView shop_ico_iv,final MainDto.MainBean.RecommendListBean bean,View root_view){
        // Same width as the card, passed to the image loader as the target size.
        int widthSize=AppConstants.screenWidth/2-DisplayUtil.dip2px(mContext, 15);
        ImageLoader.loadImageResized(bean.getCoverImg(),shop_ico_iv, R.mipmap.picture_defalut_normal, R.mipmap.picture_defalut_normal, widthSize);
        shop_title_tv.setText(bean.getName());
        // The price gets a ￥ prefix and is concatenated as returned.
        shop_pay_tv.setText("￥"+bean.getPrice());
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when IsFastClick.isFastClick() returns true; it
                // receives the bean id under the extra key "shopId".
                if(IsFastClick.isFastClick()){
                    Intent intent=new Intent(mContext,ShopDetailActivity.class);
                    intent.putExtra("shopId",bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
