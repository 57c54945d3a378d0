/*
 * RecyclerView adapter listing withdrawal records from cash/list. addItems appends a page and
 * clear empties the list, each followed by a full refresh. onBindViewHolder turns each
 * FinanceCashListBean into three text lines: bank and card number, the formatted creation time,
 * and a yuan amount.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.CashListDto;
import com.selrolin.tea.phone.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal records: bank and card, time, and amount of each request.
 */
public class WithDrawRecordAdapter extends BaseAdapter<WithDrawRecordAdapter.RecordHolder> {

    /**
     * Kept so every row is inflated with the adapter's own context.
     */
    private LayoutInflater mInflater;
    /**
     * Grows only through addItems and shrinks only through clear. Each change triggers
     * notifyDataSetChanged.
     */
    private List<CashListDto.CashListBean.FinanceCashListBean> items = new ArrayList<>();

    public WithDrawRecordAdapter(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
        // Notifies even when the list was already empty, so the view always redraws after a reset.
        notifyDataSetChanged();
    }

    /**
     * Appends; a null list adds nothing.
     */
    public void addItems(List<CashListDto.CashListBean.FinanceCashListBean> list) {
        if (list != null) {
            items.addAll(list);
            // Only a non-null page triggers a refresh. An empty list still notifies, although it
            // adds no rows.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RecordHolder(mInflater.inflate(R.layout.item_withdraw_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        CashListDto.CashListBean.FinanceCashListBean bean = items.get(position);
        // Two spaces separate bank name and card number. A null field is printed as the text
        // "null" by string concatenation.
        holder.bank.setText(bean.getBankName() + "  " + bean.getBankNumber());
        // createTime is a long handed to TimeUtil with a pattern that shows the date plus the time
        // to the second.
        holder.time.setText(TimeUtil.formatTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The double is appended in Java's default form, so 12.5 shows as "￥12.5" and 100 as
        // "￥100.0".
        holder.money.setText("￥" + bean.getCashAmount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three TextViews once per inflated row so binding does no view search.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView bank;
        TextView time;
        TextView money;

        RecordHolder(View itemView) {
            super(itemView);
            bank = (TextView) itemView.findViewById(R.id.record_bank_tv);
            time = (TextView) itemView.findViewById(R.id.record_time_tv);
            money = (TextView) itemView.findViewById(R.id.record_money_tv);
        }
    }
}
