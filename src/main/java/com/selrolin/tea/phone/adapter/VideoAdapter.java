/*
 * RecyclerView adapter for a paged video list. Callers add pages with addItems and reset with
 * clear, and both refresh the list at once. Each row is inflated from layoutRes, gets its cover
 * and title in onBindViewHolder, and reports taps through an optional OnItemClickListener2 with
 * the row's current position. Subclasses reuse all of this and only pass a different row layout.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.VideoDto;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list: the cover picture and title of each video.
 */
public class VideoAdapter extends BaseAdapter<VideoAdapter.VideoHolder> {

    private LayoutInflater mInflater;
    /**
     * Fixed at construction. VideoPlayAdapter passes item_video_play here, and the public
     * constructor passes item_video.
     */
    private int layoutRes;
    /**
     * The backing list for getItemCount and binding. getItems hands out this live list, so outside
     * edits bypass the notify calls.
     */
    private List<VideoDto.VideoBean.VideoListBean> items = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called. Taps are then ignored.
     */
    private OnItemClickListener2 itemClickListener;

    public VideoAdapter(Context context) {
        this(context, R.layout.item_video);
    }

    /**
     * layoutRes holds an ImageView video_iv and a TextView video_title_tv.
     */
    protected VideoAdapter(Context context, int layoutRes) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    /**
     * Appends (the next page); a null list adds nothing.
     */
    public void addItems(List<VideoDto.VideoBean.VideoListBean> list) {
        if (list != null) {
            items.addAll(list);
            // Full refresh after an append, so rows already on screen are rebound as well.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<VideoDto.VideoBean.VideoListBean> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row its layout params.
        return new VideoHolder(mInflater.inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        VideoDto.VideoBean.VideoListBean bean = items.get(position);
        // The default banner drawable goes in both of the last two arguments. A row whose image
        // has not loaded, or cannot load, shows the same picture.
        ImageLoader.loadImage(bean.getImage(), holder.image, R.mipmap.picture_defalut_banner, R.mipmap.picture_defalut_banner);
        holder.title.setText(bean.getTitle());
        // A new click listener is set on every bind and replaces the one a recycled row carried
        // for its previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after rows were bound still
                // receives taps.
                if (itemClickListener != null) {
                    // Reads the position at tap time rather than capturing the bound one, because
                    // the row may have moved since binding. It can be RecyclerView.NO_POSITION
                    // (-1) if the item was removed.
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        VideoHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.video_iv);
            title = (TextView) itemView.findViewById(R.id.video_title_tv);
        }
    }
}
