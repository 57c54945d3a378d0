/*
 * Lists bill records in a RecyclerView, one item_count row per bill showing its product name,
 * formatted creation time, signed amount and an income or expenditure icon. The adapter keeps the
 * list, inflates rows into ResultViewHolder, attaches optional click listeners with the position
 * captured at bind time, and delegates drawing to the holder. The holder's method code picks both
 * the sign and the icon.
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

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.TurnoverDto;
import com.selrolin.tea.phone.util.TimeUtil;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的收支
 */

public class CountAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list that getItemCount and bindItem read by position; addAll only ever appends to
     * it.
     */
    private List<TurnoverDto.TurnoverBean.BillsBean> dataList = new ArrayList<>();
    private boolean enabled = true;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public CountAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Empties the list without notifying, so the next addAll call does the refresh.
     */
    public void clear() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
    }

    /**
     * A null list is ignored; otherwise the items are appended and every row is refreshed.
     */
    public void addAll(List<TurnoverDto.TurnoverBean.BillsBean> items) {
        if (items != null) {
            dataList.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<TurnoverDto.TurnoverBean.BillsBean> getData() {
        return dataList != null ? dataList : null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItem always builds a ResultViewHolder.
        bindItem((CountItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public CountItemViewHolder createItem(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_count, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * Each bind sets the listeners again, so the reported position is the one the row had at its
     * latest bind.
     */
    public void bindItem(final CountItemViewHolder holder, final int position) {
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
                    // Returning true consumes the long press so no click follows.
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


    public void setItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }


    /**
     * Draws one bill into its row. A null bean leaves every view as the previous use of the holder
     * left it.
     */
    public class ResultViewHolder extends CountItemViewHolder<TurnoverDto.TurnoverBean.BillsBean> {
        @BindView(R.id.income_disburse)
        public ImageView income_disburse;
        @BindView(R.id.count_ll)
        public LinearLayout count_ll;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.money)
        public TextView money;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final TurnoverDto.TurnoverBean.BillsBean bean, int pos) {
            if (bean != null) {
                int method = bean.getMethod();
                content.setText(bean.getProductName());

                // The creation time is formatted with the given year-to-seconds pattern.
                time.setText(TimeUtil.formatTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                // Codes 1 and 4 show a minus sign and the expenditure icon, and codes 2 and 3 show
                // a plus sign and the income icon. For example, amount "12.00" with code 4 shows
                // "-12.00". Any other code leaves the money text and icon as they were.
                switch (method) {
                    case 1:
                        income_disburse.setBackgroundResource(R.mipmap.icon_bill_expenditure); //支出
                        money.setText("-" + bean.getAmount());
                        break;
                    case 2:
                        money.setText("+" + bean.getAmount());
                        income_disburse.setBackgroundResource(R.mipmap.icon_bill_income); //收入
                        break;
                    case 3:
                        money.setText("+" + bean.getAmount());
                        income_disburse.setBackgroundResource(R.mipmap.icon_bill_income);//收入
                        break;
                    case 4://提现
                        money.setText("-" + bean.getAmount());
                        L.e("alex", "提现");
                        income_disburse.setBackgroundResource(R.mipmap.icon_bill_expenditure);
                        break;
                }
            }

        }

    }

    /**
     * Base holder with a bind that does nothing, which the result holder overrides.
     */
    static class CountItemViewHolder<T> extends RecyclerView.ViewHolder {
        public CountItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data, int pos) {
        }
    }

}
