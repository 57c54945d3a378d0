/*
 * Feeds a RecyclerView with shopping-cart items and lets each row change its own quantity and
 * selection while keeping the summary views in step. The adapter holds the item list, inflates
 * item_car rows into ResultViewHolder, attaches the optional click listeners and then delegates
 * drawing to the holder's bind. bindSummaryViews must be called before any row is bound, because
 * bind and its click handlers write to total_count, settle_accounts and checkAllView. Each click
 * handler reads the current totals back out of those TextViews, adjusts them by the row's price
 * and count, changes the bean, and calls notifyDataSetChanged so every row is redrawn from the
 * beans. Binding also sets the static CarFragment.isClick flag to match the select-all state.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.car.CarFragment;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * description：购物车
 */

public class CarAdapter extends BaseAdapter {

    List<CarBean> goodsList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list that getItemCount and bindItem index into; addAll appends to it and never
     * replaces it.
     */
    private List<CarBean> dataList = new ArrayList<>();
    private boolean enabled = true;
    TextView total_count;
    TextView settle_accounts;
    /**
     * When syncDelete is true, toggling a row's selection copies the new state into the bean's
     * delete flag via setDelect.
     */
    private boolean isClick, syncDelete;
    private ImageView checkAllView;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public CarAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Empties the list without calling notifyDataSetChanged, so a clear followed by addAll
     * produces a single refresh.
     */
    public void clear() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
    }

    /**
     * A null list is ignored; otherwise the items are appended after any existing ones, and all
     * rows are refreshed.
     */
    public void addAll(List<CarBean> items) {
        if (items != null) {
            dataList.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show up at the
     * next refresh.
     */
    public List<CarBean> getData() {
        return dataList != null ? dataList : null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItem always returns a ResultViewHolder, which is a
        // CarItemViewHolder.
        bindItem((CarItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public CarItemViewHolder createItem(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_car, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * Listeners are set only when registered, and each one captures the position it had at bind
     * time. Because every bind sets them again, a rebind refreshes the position that is reported.
     */
    public void bindItem(final CarItemViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no click is also delivered.
                    return true;
                }
            });
        }

        holder.bind(dataList.get(position), position);
        holder.itemView.setTag(position);

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void bindSummaryViews(TextView total_count, TextView settle_accounts,
                                 ImageView checkAllView, boolean isClick) {
        this.total_count = total_count;
        this.settle_accounts = settle_accounts;
        this.checkAllView = checkAllView;
        this.isClick = isClick;
    }

    public void setItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    public void setSyncDelete(boolean syncDelete) {
        this.syncDelete = syncDelete;
    }

    /**
     * Draws one CarBean into a row. The totalPrice, unitPrice and count fields are scratch values
     * that cachePrices fills just before each summary update.
     */
    public class ResultViewHolder extends CarItemViewHolder<CarBean> {


        @BindView(R.id.checkbox)
        public ImageView checkbox;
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
        @BindView(R.id.count_reduce_ll)
        public LinearLayout down;
        @BindView(R.id.count_plus_ll)
        public LinearLayout up;
        @BindView(R.id.numbers)
        public TextView numbers;
        @BindView(R.id.checkbox_ll)
        public LinearLayout checkbox_ll;
        double totalPrice;
        double unitPrice;
        int count;
        String totalText, countText, currentPriceText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final CarBean bean, int pos) {
            // The cover is centre-cropped, and the same default picture is shown while loading and
            // on error.
            Glide.with(mContext)
                    .load(bean.getCoverImg())
                    .placeholder(R.mipmap.picture_default_with_bg)
                    .error(R.mipmap.picture_default_with_bg)
                    .centerCrop().into(good_img);


            good_name.setText(bean.getName());
            ago_price.setText(bean.getPrice());
            L.e("car", "car " + bean.toString());
            // Scale type 6 shows the preferential price, then "+", the express discount and the
            // main_shop_dist string. Type 7 shows only the discount and that string. Any other
            // type shows the preferential price alone.
            switch (bean.getScaleType()) {
                case 6:
                    current_price.setText(bean.getPreferentialPrice() + "+" + bean.getExpressDiscount() + mContext.getString(R.string.main_shop_dist));
                    break;
                case 7:
                    current_price.setText(bean.getExpressDiscount() + mContext.getString(R.string.main_shop_dist));
                    break;
                default:
                    current_price.setText(bean.getPreferentialPrice());
                    break;
            }
            numbers.setText(bean.getCount() + "");
            number_type.setText(bean.getSecondType());
            // The checkbox is reset to unchecked first because holders are recycled, so a previous
            // bean's checked state does not stay on the view.
            checkbox.setBackgroundResource(R.mipmap.bg_checkbox);
            if (bean.isSelect()) {
                checkbox.setBackgroundResource(R.mipmap.bg_checkbox_checked);

            } else {
                // Any unselected row clears the static flag and dims the select-all image.
                CarFragment.isClick = false;
                checkAllView.setBackgroundResource(R.mipmap.bg_checkbox);
            }
            //所有商品都选中时点亮全选按钮
            int select = 0;
            // Counts selected beans across the whole list, not just this row. With 3 items all
            // selected, the select-all image is lit. With 2 of 3 selected, this block changes
            // nothing, and the unselected row has already dimmed it.
            for (CarBean carBean : dataList) {
                if (carBean.isSelect()) {
                    select++;
                }
            }
            if (select == dataList.size()) {
                CarFragment.isClick = true;
                checkAllView.setBackgroundResource(R.mipmap.bg_checkbox_checked);
            }
            // The count is captured at bind time, and the handlers compute the new count from it
            // rather than from the bean. The notifyDataSetChanged each handler makes rebinds the
            // row, which refreshes this capture for the next click.
            final int currentCount = bean.getCount();
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: count 2, preferential price "10.5", total "21.0" and settle "2".
                    // After a click the bean count is 3, and if the bean is selected the total
                    // shows formatDouble(31.5) and settle shows 3. An unselected bean changes only
                    // its count.
                    bean.setCount(currentCount + 1);
                    if (bean.isSelect()) {

                        cachePrices(bean);
                        total_count.setText(NumberFormatter.formatDouble(totalPrice + unitPrice) + "");
                        int con = Integer.parseInt(settle_accounts.getText().toString()) + 1;
                        settle_accounts.setText(con + "");
                    }

                    notifyDataSetChanged();
                }
            });

            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One is the floor: the minus button only shows "1" again and skips the
                    // refresh.
                    if (currentCount == 1) {
                        numbers.setText("1");

                    } else {
                        bean.setCount(currentCount - 1);
                        if (bean.isSelect()) {
                            cachePrices(bean);
                            total_count.setText(NumberFormatter.formatDouble(totalPrice - unitPrice) + "");
                            int con = Integer.parseInt(settle_accounts.getText().toString()) - 1;
                            settle_accounts.setText(con + "");
                        }
                        notifyDataSetChanged();
                    }

                }
            });
            // Toggling moves the row's whole count in or out of the summary. Example: count 3,
            // price 10, total 50 and settle 5. Deselecting shows total 20 and settle 2, and
            // selecting reverses this.
            checkbox_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.isSelect()) {
                        cachePrices(bean);
                        bean.setSelect(false);

                        total_count.setText(NumberFormatter.formatDouble(totalPrice - unitPrice * count) + "");
                        int con = Integer.parseInt(settle_accounts.getText().toString()) - count;
                        settle_accounts.setText(con + "");
                        if (syncDelete) {
                            bean.setDelect(false);
                        }
                    } else {
                        cachePrices(bean);
                        L.e("alex", "add");
                        bean.setSelect(true);
                        int con = Integer.parseInt(settle_accounts.getText().toString()) + count;
                        settle_accounts.setText(con + "");
                        total_count.setText(NumberFormatter.formatDouble(totalPrice + unitPrice * count) + "");
                        if (syncDelete) {
                            bean.setDelect(true);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Parses the summary total from total_count, the unit price from the bean's preferential
         * price and the count from the numbers text. Each of these texts must be a plain number,
         * or the parse throws NumberFormatException. For scale types 6 and 7 the arithmetic still
         * uses the preferential price, not the combined text shown in current_price.
         */
        private void cachePrices(CarBean bean) {
            totalText = total_count.getText().toString().trim();
            totalPrice = Double.parseDouble(totalText);

            currentPriceText = current_price.getText().toString().trim();
            unitPrice = Double.parseDouble(bean.getPreferentialPrice());

            countText = numbers.getText().toString().trim();
            count = Integer.parseInt(countText);
        }

    }

    /**
     * Base holder whose bind does nothing, so bindItem can call bind on any row type and
     * subclasses override it.
     */
    static class CarItemViewHolder<T> extends RecyclerView.ViewHolder {
        public CarItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data, int pos) {
        }
    }

}
