/*
 * Lists the cart items of an order being confirmed, one item_order_sure row each.
 * onCreateViewHolder inflates a ResultViewHolder, and onBindViewHolder passes it to bindItem,
 * which attaches any listeners and calls bind with the item. bind loads the cover image and fills
 * in the name, price, count and secondary type. It picks the text of the current price from the
 * item's scale type.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSureAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty and is only appended to or emptied by the shown code.
     */
    private List<CarBean> cars = new ArrayList<>();
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private boolean isCheckable = true;
    List<CarBean> carItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderSureBaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderSureAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list without notifying the adapter; rows refresh on the next
     * notifyDataSetChanged, for instance the one from addItems.
     */
    public void clear() {
        if (cars.size() > 0) {
            cars.clear();
        }
    }

    /**
     * Appends to the current items; null input is skipped with no refresh.
     */
    public void addItems(List<CarBean> cars) {
        if (cars != null) {
            this.cars.addAll(cars);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : this.cars.size();
    }

    public OrderSureBaseHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_sure, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * Listeners set before binding capture this position, and the index is also kept as the row
     * view's tag.
     */
    public void bindItem(final OrderSureBaseHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
        }

        holder.bind(cars.get(position), position);
        holder.itemView.setTag(position);
    }

    /**
     * Inner class so that bind can use the adapter's mContext for Glide and for the string lookup.
     */
    public class ResultViewHolder extends OrderSureBaseHolder<CarBean> {
        @BindView(R.id.good_img)
        public ImageView good_img;
        @BindView(R.id.good_name)
        public TextView good_name;
        @BindView(R.id.number_type)
        public TextView number_type;
        @BindView(R.id.ago_price)
        public TextView ago_price;
        @BindView(R.id.current_price)
        public TextView current_price;
        @BindView(R.id.numbers)
        public TextView numbers;
        @BindView(R.id.current_price1)
        public TextView current_price1;

        public ResultViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CarBean cars, int position) {
            // Falls back to img_friends_empty when the load fails and crops the image to fill
            // good_img.
            Glide.with(mContext).load(cars.getCoverImg()).error(R.mipmap.img_friends_empty).centerCrop().into(good_img);
            good_name.setText(cars.getName());
            ago_price.setText(cars.getPrice());
            // Count is shown with an x prefix, so 3 becomes "x3".
            numbers.setText("x" + cars.getCount());
            number_type.setText(cars.getSecondType());
            // Scale type 6 shows the preferential price, a plus sign, the express discount and
            // then the main_shop_dist string; for example, "20" and "5" give "20+5" followed by
            // that string. Type 7 shows only the discount and the string. Any other type shows the
            // preferential price alone.
            switch (cars.getScaleType()) {
                case 6:
                    current_price.setText(cars.getPreferentialPrice() + "+" + cars.getExpressDiscount() + mContext.getString(R.string.main_shop_dist));
                    break;
                case 7:
                    current_price.setText(cars.getExpressDiscount() + mContext.getString(R.string.main_shop_dist));
                    break;
                default:
                    current_price.setText(cars.getPreferentialPrice());
                    break;
            }

        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    /**
     * Base holder with an empty bind that ResultViewHolder overrides.
     */
    static class OrderSureBaseHolder<T> extends RecyclerView.ViewHolder {
        public OrderSureBaseHolder(View itemView) {
            super(itemView);
        }

        public void bind(T t, int position) {
        }
    }
}
