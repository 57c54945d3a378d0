/*
 * RecyclerView adapter for a strip of market categories, each row a name above an underline. The
 * row whose id equals selectedId gets red text and a red underline, and every other row gets white
 * text and a transparent underline. setDataList swaps in a list and refreshes the view.
 * onCreateViewHolder inflates item_indicator into a ResultViewHolder, and onBindViewHolder passes
 * it to bindViewHolder. bindViewHolder adds the optional click handlers, calls bind with the
 * element at that position and tags the row with the position. Callers move the highlight by
 * setting the public selectedId and refreshing, because rows read it only when bound.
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
import com.selrolin.tea.phone.model.MarketDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopIntorAdapter extends BaseAdapter {
    private List<MarketDto.MarketBean.CatagorieListBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ShopIntorAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<MarketDto.MarketBean.CatagorieListBean> dataList) {
        // A null argument is ignored and the current list is kept. A non-null one is stored as the
        // same reference, not copied.
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public List<MarketDto.MarketBean.CatagorieListBean> getCategoryList() {
        return dataList != null ? dataList : null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Generic base with an empty bind. bindViewHolder calls it through the raw type, so the
     * element's type is only checked by ResultViewHolder's override.
     */
    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data, int position) {
        }
    }

    public BaseViewHolder createIntorViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        itemView = mInflater.inflate(R.layout.item_indicator, parent, false);
        return new ResultViewHolder(itemView);
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        // The handler passes the row view and the position captured when the row was bound.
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
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }

        // dataList.get throws IndexOutOfBoundsException if position is past the end, so the list
        // should only change through setDataList, which refreshes the view.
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
        return createIntorViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setItemClickListener(OnItemClickListener2 listener){
        this.itemClickListener = listener;

    }
    /**
     * Compared with each category id in bind, with selectedId as the receiver, so a null category
     * id counts as not selected.
     */
    public String selectedId = "";//当前选中的ID
    /**
     * Inner, not static, so bind can read the adapter's selectedId and mContext.
     */
    public class ResultViewHolder extends BaseViewHolder<MarketDto.MarketBean.CatagorieListBean> {
        @BindView(R.id.tv_user_name)
        public TextView tv_user_name;
        @BindView(R.id.line)
        public View line;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //数据绑定，可根据position判断item位置
        @Override
        public void bind(MarketDto.MarketBean.CatagorieListBean data, int position) {
            tv_user_name.setText(data.getCatagory());
            // Both branches set both views because a recycled holder may still show the colours of
            // the row it displayed before.
            if(selectedId.equals(data.getId())){
                // The colour resource is resolved through mContext on every bind.
                line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_red_color));
                tv_user_name.setTextColor(ContextCompat.getColor(mContext,R.color.main_red_color));
            }else {
                line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
                tv_user_name.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            }
        }
    }
}
