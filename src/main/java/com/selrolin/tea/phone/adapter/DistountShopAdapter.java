/*
 * Shows discounted or flash-sale products as item_shop rows in a RecyclerView. Callers fill the
 * list with addItems. RecyclerView then calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createItemViewHolder and bindItem; bindItem wires the click handlers and
 * ResultViewHolder.bind fills the row. The discountStyle flag, set before binding, picks between a
 * price-plus-discount label and a countdown to getLimitStartTime whose button opens
 * ShopDetailActivity.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.model.DistountProductDto;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.view.CountDownView;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DistountShopAdapter extends BaseAdapter {

    private Context mContext;

    public DistountShopAdapter(Context context) {
        super(context);
        this.mContext = context;
        // The inflater is fetched once here and reused by createItemViewHolder for every row.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The adapter owns this list, but getItems returns this same list, so any change a caller
     * makes to it shows up in the adapter.
     */
    private List<DistountProductDto.DistountProductBean.ProductListBean> items = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * True by default, so rows show the discount label and hide the countdown. Setting it false
     * switches only rows bound afterwards, because setDiscountStyle sends no change notice.
     */
    private boolean discountStyle = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DistountShopBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setDiscountStyle(boolean discountStyle) {
        this.discountStyle = discountStyle;
    }

    public void clear() {
        // Only empties the list and sends no change notice. The RecyclerView sees the change on
        // the next notifyDataSetChanged, such as the one addItems sends.
        if (items.size() > 0) {
            items.clear();
        }
    }

    public void addItems(List<DistountProductDto.DistountProductBean.ProductListBean> products) {
        // A null list is ignored. Otherwise the products are appended after the existing rows, so
        // a fresh page needs clear first.
        if (products != null) {
            items.addAll(products);
            notifyDataSetChanged();
        }
    }

    public List<DistountProductDto.DistountProductBean.ProductListBean> getItems() {
        if (items != null) {
            return items;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public DistountShopBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params fit it. viewType is ignored, so every row uses item_shop.
        View rootView = mInflater.inflate(R.layout.item_shop, parent, false);
        return new ResultViewHolder(rootView);
    }

    public void bindItem(final DistountShopBaseViewHolder holder, final int position) {
        // Listeners are set again on every bind, so a recycled holder reports the position of the
        // row it holds now, captured at this bind.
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

        // Throws IndexOutOfBoundsException if position is past the list, so the list should change
        // only together with a notify call.
        holder.bind(items.get(position), position);
        holder.itemView.setTag(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    static class DistountShopBaseViewHolder<T> extends RecyclerView.ViewHolder {

        public DistountShopBaseViewHolder(View itemView) {
            super(itemView);

        }

        public void bind(T t, int position) {

        }
    }

    /**
     * This is an inner class rather than a static one, so bind can read discountStyle and call the
     * adapter's getString and setupCountDown.
     */
    public class ResultViewHolder extends DistountShopBaseViewHolder<DistountProductDto.DistountProductBean.ProductListBean> {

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
            ButterKnife.bind(this, itemView);
            // The icon is a square, half of AppConstants.screenWidth on each side; for example,
            // 360 gives 180 by 180. The image below is resized to the same half value.
            // RelativeLayout params mean the icon's parent in item_shop must be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppConstants.screenWidth / 2, AppConstants.screenWidth / 2);
            shop_ico_iv.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(final DistountProductDto.DistountProductBean.ProductListBean bean, int position) {

            shop_title_tv.setText(bean.getName());
            ImageLoader.loadImageResized(bean.getCoverImg(), shop_ico_iv,
                    R.mipmap.picture_default_with_bg, R.mipmap.picture_default_with_bg, (AppConstants.screenWidth / 2));

            if (discountStyle) {

                // A null or non-numeric preferential price makes parseDouble throw. For example,
                // "0" with discount 20 gives 20 plus main_shop_dist, while "9.9" gives the
                // formatted price, then "+", then 20 and main_shop_dist.
                if (Double.parseDouble(bean.getPreferentialPrice()) == 0) {
                    shop_pay_tv.setText(bean.getDiscount() + getString(R.string.main_shop_dist));
                } else {
                    shop_pay_tv.setText(NumberFormatter.formatNumberString(bean.getPreferentialPrice()) + "+" + bean.getDiscount() + getString(R.string.main_shop_dist));

                }

                // Both views are hidden here because a recycled holder may have shown them in
                // countdown mode.
                shop_time_ll.setVisibility(View.GONE);
                shop_pay_next_tv.setVisibility(View.GONE);
            } else {
                // Shows the plain price. The next-step button is made visible again because a
                // discount-style bind may have hidden it on this recycled holder.
                shop_pay_tv.setText(bean.getPrice());
                //显示秒杀的倒计时效果
                shop_pay_next_tv.setVisibility(View.VISIBLE);
                setupCountDown(item_countdown, bean, shop_pay_next_tv, shop_time_ll);
            }
        }
    }


    private void setupCountDown(CountDownView item_countdown, final DistountProductDto.DistountProductBean.ProductListBean bean, final TextView shop_pay_next_tv, LinearLayout ll_item_countdown) {

        // While the limit start time is still ahead, the strip runs a countdown and the button
        // reads main_shop_tolook. Once it has passed, or the time fails to parse, ss is 0, the
        // strip hides and the button reads main_shop_tobuy.
        String targetTime = bean.getLimitStartTime();
        long ss = getRemainingMillis(targetTime);
        L.e("xx", "相差时间 " + ss);
        if (ss == 0) {
            ll_item_countdown.setVisibility(View.GONE);
            shop_pay_next_tv.setText(getString(R.string.main_shop_tobuy));

        } else {
            ll_item_countdown.setVisibility(View.VISIBLE);
            shop_pay_next_tv.setText(getString(R.string.main_shop_tolook));
            // The remaining time is given in milliseconds; for example, a start one hour away
            // passes 3600000.
            item_countdown.setLeftTime(ss);
            item_countdown.start();
        }

        // The handler is set in both branches, so either label opens ShopDetailActivity with the
        // bean's id under the key shopId.
        shop_pay_next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsFastClick.isFastClick()) {

                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    intent.putExtra("shopId", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /*
     * yyyy-MM-dd HH:mm:ss (传入的参数时间)
     */
    public long getRemainingMillis(String endTimeStr) {
        // Returns the milliseconds from now until endTimeStr, read in the device's default time
        // zone. It returns 0 when that time is now or already past, or when the string fails to
        // parse; only ParseException is caught. For example, an end five seconds ahead gives 5000,
        // and one five seconds behind gives 0.
        long nowTime = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate;
        try {
            endDate = df.parse(endTimeStr);
            long nowTimeStr = System.currentTimeMillis();
            long endDateTime = endDate.getTime();

            if (nowTimeStr < endDateTime) {
                nowTime = endDateTime - nowTimeStr;
            }
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return nowTime;
    }

    private String getString(int id) {
        return mContext.getString(id);
    }

    /**
     * Rows bound before this call get no click listener until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
