/*
 * Shows category products in a RecyclerView, one item_cateshop card per product.
 * onCreateViewHolder builds a ResultViewHolder, and onBindViewHolder casts it and passes it to
 * bindViewHolder, which attaches optional listeners, binds the product and tags the view with its
 * position. setProducts appends to a list the adapter owns and also stores a width. Each holder
 * reads that width when it is created, so setProducts must run before holders are made for the
 * image size to apply.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.view.CountDownView;

import java.util.ArrayList;
import java.util.List;

public class MainShopCateAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MarketClassDto.MarketClassBean.ProductListBean> products=new ArrayList<>();
    private OnItemClickListener2 itemClickListener;
    private boolean enabled=true;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Width read by each ResultViewHolder at construction; stays 0 until setProducts runs.
     */
    private int width;
    public MainShopCateAdapter(Context context){
        super(context);
        this.mContext=context;
        mInflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
    /**
     * Does not notify; call clear before setProducts to replace the items rather than add to them.
     */
    public void clear(){
        if(products.size()>0){
            products.clear();
        }
    }
    /**
     * Adds to the current items instead of replacing them. The width is stored even when the list
     * is null, but only a non-null list triggers a notify.
     */
    public void setProducts(List<MarketClassDto.MarketClassBean.ProductListBean> products1,int width){
        this.width=width;
        if(products1!=null){
            // Items are copied into the adapter's own list, so the caller's list is not shared.
            products.addAll(products1);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so the caller's edits change what the adapter shows after the next
     * notify.
     */
    public List<MarketClassDto.MarketClassBean.ProductListBean> getProducts(){
        return products!=null?products:null;
    }
    @Override
    public int getItemCount() {
        return products==null?0:products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ResultViewHolder instances.
        bindViewHolder((ShopCateItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShopCateItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_cateshop,parent,false);
        return new MainShopCateAdapter.ResultViewHolder(view);
    }

    /**
     * Listeners are attached only when they are set. Each one captures the position from this
     * bind, so a click reports the position the item had when it was last bound.
     */
    public void bindViewHolder(final ShopCateItemHolder holder, final int position) {
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView,position);
                }
            });

        if (itemLongClickListener != null)
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView,position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        // Throws IndexOutOfBoundsException if position is outside products; the tag below stores
        // the bound position as an Integer.
        holder.bind(products.get(position),position);
        holder.itemView.setTag(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    public class ResultViewHolder extends ShopCateItemHolder<MarketClassDto.MarketClassBean.ProductListBean> {
        @BindView(R.id.shop_ico_iv)
        public ImageView shop_ico_iv;
        @BindView(R.id.shop_time_ll)
        public LinearLayout shop_time_ll;
        @BindView(R.id.item_countdown)
        public CountDownView item_countdown;
        @BindView(R.id.shop_title_tv)
        public TextView shop_title_tv;
        @BindView(R.id.shop_pay_tv)
        public TextView shop_pay_tv;
        @BindView(R.id.shop_pay_next_tv)
        public TextView shop_pay_next_tv;
        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The image side is half the stored width: a width of 720 gives a 360 px square. The
            // width is read only here, so a holder keeps this side even if setProducts later
            // passes another width.
            int imageSide=width/2;
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(imageSide,imageSide);
            shop_ico_iv.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(MarketClassDto.MarketClassBean.ProductListBean item, final int position) {
            shop_title_tv.setText(item.getName());
            shop_pay_tv.setText("￥"+item.getPrice());
            // Loads at half the screen width, independent of the stored width used for the image's
            // layout size.
            ImageLoader.loadImageResized(item.getCoverImg(),shop_ico_iv, R.mipmap.picture_defalut_normal, R.mipmap.picture_defalut_normal,AppConstants.screenWidth/2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Base holder whose bind does nothing; ResultViewHolder overrides it for category product
     * beans.
     */
    static class ShopCateItemHolder<T> extends RecyclerView.ViewHolder{

        public ShopCateItemHolder(View itemView) {
            super(itemView);
        }
        public void bind(T item,int position){}
    }
}
