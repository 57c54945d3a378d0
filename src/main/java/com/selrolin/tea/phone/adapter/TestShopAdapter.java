/*
 * RecyclerView adapter for shop rows, each bound to a string. onCreateViewHolder inflates
 * item_shop into a ResultViewHolder. onBindViewHolder routes through bindViewHolder, which adds
 * the optional click handlers, passes the string at that position to the holder's bind and tags
 * the row with its position. The holder's bind forwards to bindName, whose body is empty, so each
 * row keeps its inflated content. The row count is the size of dataList.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *商铺的adapter
 */
public class TestShopAdapter extends BaseAdapter implements View.OnClickListener {
    private List<String> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private boolean enabled = true;
    public TestShopAdapter(Context context) {
        super(context);
        this.mContext = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Base holder with an empty bind that ResultViewHolder overrides. bindViewHolder uses the raw
     * type, so any element can be passed in.
     */
    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data, int position) {
        }
    }

    public BaseViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        itemView = mInflater.inflate(R.layout.item_shop, parent, false);
        BaseViewHolder viewHolder;
        viewHolder = new ResultViewHolder(itemView);
        return viewHolder;
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        // The click handler reports the row view and the position captured at bind time.
        if(itemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }

        if(itemLongClickListener!=null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView,position);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }

        // dataList.get throws IndexOutOfBoundsException for a position past the list end.
        holder.bind(dataList.get(position),position);
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        viewHolder = createShopViewHolder(parent, viewType);
        return viewHolder;
    }


    public class ResultViewHolder extends BaseViewHolder<String> {
        public ResultViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind is called on the item view, although this holder declares no
            // annotated fields.
            ButterKnife.bind(this, itemView);
        }

        //数据绑定，可根据position判断item位置
        @Override
        public void bind(String data, int position) {
            // Forwards the same string and position to bindName, whose body is empty.
            bindName(data,position);
        }

        public void bindName(String name, int position){
        }
    }

    @Override
    public void onClick(View v) {

    }
}
