/*
 * Shows a row of string labels, one item_order_indicator view each, and highlights the label whose
 * index matches selectedPosition. onCreateViewHolder inflates a ResultViewHolder, and
 * onBindViewHolder passes it to bindItem, which sets any listeners and calls bind with the label.
 * bind casts the label to String, and bindName colours the text and the underline. Callers set
 * selectedPosition directly and must then refresh the adapter for the colours to change.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> items = new ArrayList<>();
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * Holds the selected index as text and is compared with position + "", so "2" selects the
     * third row; the initial value matches no index.
     */
    public String selectedPosition = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyOrderBaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MyOrderAdapter(Context context) {
        super(context);

        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends to the labels; null input is ignored without a refresh.
     */
    public void addItems(List<String> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : this.items.size();
    }

    public MyOrderBaseHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_indicator, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * Listeners set before binding report the position captured here, and the index is also stored
     * as the row view's tag.
     */
    public void bindItem(final MyOrderBaseHolder holder, final int position) {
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

        holder.bind(items.get(position), position);
        holder.itemView.setTag(position);
    }

    /**
     * Extends the raw base holder, so bind receives Object and casts it. The adapter's list holds
     * only strings, so the cast holds for rows from this adapter.
     */
    public class ResultViewHolder extends MyOrderBaseHolder {
        @BindView(R.id.tv_user_name)
        public TextView tv_user_name;

        @BindView(R.id.line)
        public View line;

        @Override
        public void bind(Object object, int position) {
            String name = (String) object;
            bindName(name,position);
        }

        public ResultViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindName(String name,int position ) {

            tv_user_name.setText(name);
            // Both branches set both colours because holders are recycled; a row that was red must
            // be reset to a clear underline and white text when it is reused.
            if(selectedPosition.equals(position + "")){
                line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_red_color));
                tv_user_name.setTextColor(ContextCompat.getColor(mContext,R.color.main_red_color));
            }else{
                line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
                tv_user_name.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setOnItemClickListener(OnItemClickListener2 itemListener) {
        this.itemClickListener = itemListener;
    }

    /**
     * Base holder with an empty bind that ResultViewHolder overrides.
     */
    static class MyOrderBaseHolder<T> extends RecyclerView.ViewHolder {
        public MyOrderBaseHolder(View itemView) {
            super(itemView);
        }
        public void bind(T t, int position) {
        }
    }
}
