/*
 * Lists the child categories of a market class in a RecyclerView, one item_catagory row each
 * showing only the category name. setData passes the list in, onCreateViewHolder inflates a row
 * into a ResultViewHolder, and onBindViewHolder sets the click listener and calls bind. bind marks
 * the name selected when the category id equals selectedId, and a new selectedId takes effect only
 * once the rows are rebound.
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
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class ShopCateTwoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MarketClassDto.MarketClassBean.ChildCatagoryListBean> dataList = new ArrayList<>();
    //记录选中项的 id
    public String selectedId = "";


    public ShopCateTwoAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Keeps the caller's list object itself, so later edits to that list appear at the next
     * rebind; null is ignored and the old rows stay.
     */
    public void setData(List<MarketClassDto.MarketClassBean.ChildCatagoryListBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     */
    public List<MarketClassDto.MarketClassBean.ChildCatagoryListBean> getData() {
        // Returns the adapter's own list, so edits through it change the rows without notifying
        // the view.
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

    public CateTwoItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves adding
        // the row to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_catagory, parent, false);
        return new ResultViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemHolder is the only source of holders and always returns
        // a ResultViewHolder.
        bindViewHolder((CateTwoItemHolder) holder, position);
    }

    public void bindViewHolder(final CateTwoItemHolder holder, final int position) {
        // Listeners are attached at bind time, so one set later reaches only rows bound
        // afterwards, each reporting the position captured at its bind.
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
                    // Returning true consumes the long press so no ordinary click follows.
                    return true;
                }
            });
        }
        holder.bind(dataList.get(position), position);
        // Keeps the bound position on the row view for code that reads it back from the view.
        holder.itemView.setTag(position);

    }


    /**
     * Generic base with an empty bind; ResultViewHolder overrides it with the child category type.
     */
    static class CateTwoItemHolder<T> extends RecyclerView.ViewHolder {

        public CateTwoItemHolder(View itemView) {
            super(itemView);
        }

        public void bind(T bind, int position) {
        }
    }

    public class ResultViewHolder extends CateTwoItemHolder<MarketClassDto.MarketClassBean.ChildCatagoryListBean> {

        @BindView(R.id.tv_user_name)
        public TextView tv_user_name;


        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(MarketClassDto.MarketClassBean.ChildCatagoryListBean category, int position) {
            tv_user_name.setText(category.getCatagory());

            // Setting the state in both branches resets recycled rows; with selectedId "7", only
            // the child whose id is "7" is shown selected.
            if (selectedId.equals(category.getId())) {
                tv_user_name.setSelected(true);
            } else {
                tv_user_name.setSelected(false);
            }
        }
    }


    //    在adapter添加如下两个接口
    private OnItemClickListener2 onItemClickListener;

    private ItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        // Stored here and read only in bindViewHolder, so set it before the rows are bound.
        this.onItemClickListener = onItemClickListener;
    }


}
