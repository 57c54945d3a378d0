/*
 * RecyclerView adapter that shows second-level categories as text rows and marks as selected the
 * row whose id equals selectedId. setDataList swaps in a list and refreshes the view.
 * onCreateViewHolder inflates item_main_yearindicator into a ResultViewHolder, and
 * onBindViewHolder casts the holder and passes it to bindViewHolder. bindViewHolder adds the
 * optional click handlers, calls the holder's bind with the element at that position and tags the
 * row with the position. selectedId is public and is read only when a row is bound, so callers
 * change it and then refresh to move the highlight.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopCateYearAdapter extends BaseAdapter {
    private List<MarketClassDto.MarketClassBean.SecondChildCatagoryBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ShopCateYearAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<MarketClassDto.MarketClassBean.SecondChildCatagoryBean> dataList) {
        // A null argument is ignored, so the old list and display stay as they are. A non-null
        // list is stored as the same reference, so the caller's later changes appear after the
        // next refresh.
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public List<MarketClassDto.MarketClassBean.SecondChildCatagoryBean> getCategoryList() {
        return dataList != null ? dataList : null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Base holder with an empty bind. ResultViewHolder overrides it, and bindViewHolder calls it
     * through the raw type, so only the override's parameter type checks the element.
     */
    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data, int position) {
        }
    }

    public BaseViewHolder createCateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        itemView = mInflater.inflate(R.layout.item_main_yearindicator, parent, false);
        return new ResultViewHolder(itemView);
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        // The handler reports the row view together with the position captured when this row was
        // bound.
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
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        // dataList.get throws IndexOutOfBoundsException for a position past the list end, so list
        // changes must go through setDataList, which refreshes the view.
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
        return createCateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setItemClickListener(OnItemClickListener2 listener){
        this.itemClickListener = listener;

    }

    /**
     * Compared with each category id when a row is bound. Rows already on screen keep their old
     * state until they are bound again.
     */
    public String selectedId = "";//当前选中的ID
    /**
     * Inner, not static, so bind can read the adapter's selectedId.
     */
    public class ResultViewHolder extends BaseViewHolder<MarketClassDto.MarketClassBean.SecondChildCatagoryBean> {
        @BindView(R.id.tv_user_name)
        public TextView tv_user_name;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //数据绑定，可根据position判断item位置
        @Override
        public void bind(MarketClassDto.MarketClassBean.SecondChildCatagoryBean data, int position) {
            tv_user_name.setText(data.getCatagory());
            // selectedId is the receiver of equals, so a null category id counts as not selected.
            // Both branches are needed because a recycled holder may still be selected from the
            // row it showed before.
            if(selectedId.equals(data.getId())){
                tv_user_name.setSelected(true);
            }else {
                tv_user_name.setSelected(false);
            }
        }
    }
}
