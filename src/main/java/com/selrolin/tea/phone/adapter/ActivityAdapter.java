/*
 * Shows a list of activity entries in a RecyclerView. Callers fill it through addActivities, and
 * getItemCount decides how many rows appear. onCreateViewHolder and onBindViewHolder inflate
 * item_activity_shop and hand each entry to ResultViewHolder, which writes the cover image, title,
 * content and date range into the row. The showAll flag switches between the full list and a
 * collapsed view, and click listeners are attached at bind time only when they were set
 * beforehand.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ShopActionCreator;
import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseAdapter {
    private Context mContext;
    private ShopActionCreator callback;
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private LayoutInflater mInflater;
    private int count = 0;
    private boolean showAll = false;
    /**
     * Backing list owned by the adapter; getActivities returns this same list rather than a copy,
     * so changes made through it reach the rows after the next notify.
     */
    private List<ActivityListDto.ActivityListBean.ActivitysBean> activities = new ArrayList<>();
    private boolean enabled = true;

    /**
     * Does not notify; getItemCount sees the new value only at the next layout or notify.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public ActivityAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Does not notify the RecyclerView; the rows update only when addActivities or another notify
     * follows.
     */
    public void clear() {
        if (this.activities.size() > 0) {
            this.activities.clear();
        }
    }

    public void addActivities(List<ActivityListDto.ActivityListBean.ActivitysBean> list) {
        if (list != null) {
            // Appends rather than replaces, so a refresh needs clear first; a null list is ignored
            // and triggers no notify.
            this.activities.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<ActivityListDto.ActivityListBean.ActivitysBean> getActivities() {
        if (this.activities != null) {
            return this.activities;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (this.showAll) {
            return this.activities.size();
        }
        // Collapsed mode shows only two items once there are more than four
        if (this.activities.size() - 1 > 3) {
            // Five entries give 5 - 1 = 4 > 3 and return 2, while four entries give 3 > 3, which
            // is false, so all 4 show.
            return 2;
        }
        if (this.activities != null) {
            return this.activities.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createItemViewHolder always returns a ResultViewHolder, so this cast holds; the raw
        // holder type lets bind accept the list entry unchecked.
        bindViewHolder((ActivityItemViewHolder) holder, position);
    }

    public ActivityItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(this.mInflater.inflate(R.layout.item_activity_shop, parent, false));
    }

    public void bindViewHolder(final ActivityItemViewHolder holder, final int position) {
        if (this.itemClickListener != null) {
            // The listeners capture the position given at bind time, so after inserts or removals
            // without a rebind, a click reports the old index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityAdapter.this.itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (this.itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ActivityAdapter.this.itemLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true marks the long click as consumed, so no regular click follows
                    // it.
                    return true;
                }
            });
        }
        holder.bind(this.activities.get(position), position);
        // The row view carries its bound position as an Integer tag.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    public void setCallback(ShopActionCreator callback) {
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private String getString(int resId) {
        return this.mContext.getString(resId);
    }

    /**
     * Generic base for this adapter's holders; its bind does nothing, so only subclasses that
     * override it write data into the row.
     */
    static class ActivityItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ActivityItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(T entity, int position) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public class ResultViewHolder extends ActivityItemViewHolder<ActivityListDto.ActivityListBean.ActivitysBean> {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.item_activity_ico)
        ImageView itemActivityIco;
        @BindView(R.id.ll_root_view)
        RelativeLayout llRootView;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.title_tv)
        TextView titleTv;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // Hands this holder to ButterKnife, which fills the @BindView fields through
            // ActivityAdapter$ResultViewHolder_ViewBinding; the fields stay null until this call
            // returns.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ActivityListDto.ActivityListBean.ActivitysBean activity, int position) {
            // The same default picture resource is passed for both of ImageLoader's resource
            // arguments.
            ImageLoader.loadImage(activity.getCoverImage(), this.itemActivityIco, R.mipmap.picture_defalut_normal, R.mipmap.picture_defalut_normal);
            this.titleTv.setText(activity.getTitle());
            this.contentTv.setText(activity.getContent());
            // Joins the localized label with the start and end time around a double dash; for
            // example, start S and end E give label + "S——E".
            this.timeTv.setText(ActivityAdapter.this.getString(R.string.activity_data) + activity.getStartTime() + "——" + activity.getEndTime());
        }
    }
}
