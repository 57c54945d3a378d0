/*
 * RecyclerView adapter for a logistics tracking timeline, where each row shows a time and a remark
 * beside a dot and vertical lines. The list grows through addDataList and empties through clear,
 * and each is followed by a full refresh. onCreateViewHolder inflates item_trace into a
 * ResultViewHolder, and onBindViewHolder routes through bindViewHolder. bindViewHolder adds the
 * optional click handlers, calls bind with the element and tags the row with its position. bind
 * gives position 0 a red dot and hides both lines on the last row, so a row's look depends on its
 * position and the current list size.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.LogisticsListDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流跟踪查询
 */
public class TraceAdapter extends BaseAdapter implements View.OnClickListener {
    private List<LogisticsListDto.LogisticsBean.ListBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private boolean enabled = true;

    public TraceAdapter(Context context) {
        super(context);
        this.mContext = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list in place and refreshes, even when the list was already empty.
     */
    public void clear() {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so calls without clear in between accumulate entries. The full
     * refresh also rebinds the former last row, so it gets its lines back.
     */
    public void addDataList(List<LogisticsListDto.LogisticsBean.ListBean> dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T data, int position) {
        }
    }

    public BaseViewHolder createTraceViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        itemView = mInflater.inflate(R.layout.item_trace, parent, false);
        return new ResultViewHolder(itemView);
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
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

        // dataList.get throws IndexOutOfBoundsException for a position past the end, so the list
        // should only change through clear and addDataList.
        holder.bind(dataList.get(position), position);
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTraceViewHolder(parent, viewType);
    }
    /**
     * Inner, not static, so bind can read the current size of dataList to find the last row.
     */
    public class ResultViewHolder extends BaseViewHolder<LogisticsListDto.LogisticsBean.ListBean> {
        @BindView(R.id.accept_time_tv)
        TextView acceptTimeTv;
        @BindView(R.id.accept_station_tv)
        TextView acceptStationTv;
        @BindView(R.id.dot_iv)
        ImageView dotIv;
        @BindView(R.id.divider_line_view)
        View dividerLineView;
        @BindView(R.id.time_line_view)
        View timeLineView;
        /**
         * The dot drawable from the inflated layout, kept so that rows other than the first get it
         * back after a recycled holder showed the red dot.
         */
        private final Drawable defaultDot;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultDot = dotIv.getDrawable();
        }

        //数据绑定，可根据position判断item位置
        @Override
        public void bind(LogisticsListDto.LogisticsBean.ListBean data, int position) {
            // 第一条时间节点展示红色实心点
            if (position == 0) {
                // With three entries, position 0 gets dot_red and positions 1 and 2 get
                // defaultDot.
                dotIv.setImageResource(R.mipmap.dot_red);
            } else {
                dotIv.setImageDrawable(defaultDot);
            }
            acceptTimeTv.setText(data.getDatetime());
            acceptStationTv.setText(data.getRemark());

            // Both lines are made visible first because a holder recycled from the last row would
            // still have them hidden.
            dividerLineView.setVisibility(View.VISIBLE);
            timeLineView.setVisibility(View.VISIBLE);
            // 最后一条时间节点下部不展示垂直线条
            if (position == dataList.size() - 1) {
                // With three entries, position 2 hides both lines. With one entry, position 0 is
                // both first and last, so it shows the red dot and no lines.
                timeLineView.setVisibility(View.INVISIBLE);
                dividerLineView.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {

    }
}
