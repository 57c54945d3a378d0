/*
 * Shows product search results in a RecyclerView, one item_shop card per product with a square
 * cover image, name and price. Results arrive through addData, which appends to the list the
 * adapter owns, and clear empties it, so pages of results build up one after another.
 * onCreateViewHolder inflates a card into a ResultViewHolder, and onBindViewHolder attaches the
 * click listener, logs the item and calls bind to fill the card. The holder sizes its image from
 * AppConstants.screenWidth.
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
import com.selrolin.tea.phone.model.ProductSearchDto;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.view.CountDownView;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

public class SearchShopAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter: addData copies elements in, so the caller's list object is not kept.
     */
    private List<ProductSearchDto.ProductSearhBean.ProductListBean> dataList = new ArrayList<>();

    public SearchShopAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list in place but sends no change notification; the display refreshes at the
     * next addData call or another notifyDataSetChanged.
     */
    public void clear() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
    }

    /**
     * 追加数据
     */
    public void addData(List<ProductSearchDto.ProductSearhBean.ProductListBean> dataList) {
        if (dataList != null) {
            // Appends after the existing rows: with 10 rows shown and 10 more passed, the new ones
            // take positions 10 to 19. A null list is ignored with no notification.
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     */
    public List<ProductSearchDto.ProductSearhBean.ProductListBean> getData() {
        // Returns the adapter's own list, so changes made through it alter the rows without
        // notifying the view.
        return dataList != null ? dataList : null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SearchItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shop, parent, false);
        // Logs the view type under tag xx each time a card is inflated.
        L.e("xx", "onCreateViewHolder  product.getName() " + viewType);
        return new ResultViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemHolder is the only source of holders and always returns
        // a ResultViewHolder.
        bindViewHolder((SearchItemHolder) holder, position);
    }

    public void bindViewHolder(final SearchItemHolder holder, final int position) {
        // Listeners are attached at bind time, so one set later reaches only rows bound
        // afterwards, and each row reports the position captured when it was bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }


        // Reads the same position as the bind below, so an out-of-range position fails here first.
        L.e("xx", "onBindViewHolder  product.getName() " + dataList.get(position).toString());
        holder.bind(dataList.get(position), position);
        // Keeps the bound position on the card view for code that later reads it from the view.
        holder.itemView.setTag(position);

    }


    /**
     * Generic base with an empty bind; ResultViewHolder overrides it with the product type.
     */
    static class SearchItemHolder<T> extends RecyclerView.ViewHolder {

        public SearchItemHolder(View itemView) {
            super(itemView);
        }

        public void bind(T bind, int position) {

        }
    }

    private boolean enabled = true;


    /**
     * Inner class whose annotated fields are filled and cleared by the binding class in this
     * package.
     */
    public class ResultViewHolder extends SearchItemHolder<ProductSearchDto.ProductSearhBean.ProductListBean> {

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
        @BindView(R.id.root_rl)
        public RelativeLayout root_rl;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Square image, half of screenWidth on each side; with 1080 that is 540 by 540.
            RelativeLayout.LayoutParams imageViewParams= new RelativeLayout.LayoutParams(AppConstants.screenWidth / 2, AppConstants.screenWidth / 2);

            // Applying these params overrides the image size given in the layout file.
            shop_ico_iv.setLayoutParams(imageViewParams);

        }

        @Override
        public void bind(ProductSearchDto.ProductSearhBean.ProductListBean product, int position) {
            shop_title_tv.setText(product.getName());
            shop_pay_tv.setText(product.getPrice());
            L.e("xx", "product.getName() " + product.getName());

            // Passes the same side length as the image view, screenWidth / 2.
            ImageLoader.loadImageResized(product.getCoverImg(), shop_ico_iv, R.mipmap.picture_defalut_normal, R.mipmap.picture_defalut_normal, AppConstants.screenWidth / 2);

        }
    }

    //    在adapter添加如下两个接口
    private OnItemClickListener2 onItemClickListener;

    private ItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        // Stored here and read only in bindViewHolder, so set it before the cards are bound.
        this.onItemClickListener = onItemClickListener;
    }

}
