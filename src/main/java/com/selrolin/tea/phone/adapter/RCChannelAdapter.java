/*
 * Feeds a RecyclerView with category entries from a MainDto, one item_channel row each showing an
 * image and a title. setData hands in the list, onCreateViewHolder inflates a row into a
 * ResultViewHolder, and onBindViewHolder attaches the click listener and calls the holder's bind
 * to fill the row. ResultViewHolder is an inner class, so it reads the adapter's dataList and
 * mContext directly. The click listener must be set before rows are bound to reach them.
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
import com.selrolin.tea.phone.model.MainDto;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class RCChannelAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list and setData never stores null, so the item count is 0 rather than
     * failing before data arrives.
     */
    private List<MainDto.MainBean.FathterCatagoryBean> dataList = new ArrayList<>();
    //记录选中项的 id
    public String selectedId = "";


    public RCChannelAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Keeps the caller's list object itself, so later edits to that list show up at the next
     * rebind; a null argument is ignored and the old rows stay.
     */
    public void setData(List<MainDto.MainBean.FathterCatagoryBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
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

    public ChannelItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the row take layout params from the parent while
        // leaving the RecyclerView to add it.
        View view = mInflater.inflate(R.layout.item_channel, parent, false);
        return new ResultViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because every holder comes from createItemHolder, which always returns a
        // ResultViewHolder.
        bindViewHolder((ChannelItemHolder) holder, position);
    }

    public void bindViewHolder(final ChannelItemHolder holder, final int position) {
        // Listeners are attached at bind time, so one set later only reaches rows bound after
        // that, and each row reports the position it had when it was bound.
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
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }
        holder.bind(dataList.get(position), position);
        // Stores the bound position on the row view so other code can read it back from the view.
        holder.itemView.setTag(position);

    }


    /**
     * Generic base whose bind does nothing; ResultViewHolder overrides it with the category type.
     */
    static class ChannelItemHolder<T> extends RecyclerView.ViewHolder {

        public ChannelItemHolder(View itemView) {
            super(itemView);
        }

        public void bind(T bind, int position) {
        }
    }

    /**
     * Non-static so bind can check the adapter's dataList size and use mContext.
     */
    public class ResultViewHolder extends ChannelItemHolder<MainDto.MainBean.FathterCatagoryBean> {

        @BindView(R.id.giv_image)
        ImageView givImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 图片宽为一行三个减去间距，高为宽的一半
            int width = AppConstants.screenWidth / 3 - 30;
            // With screenWidth at 1080 the image is 1080 / 3 - 30 = 330 wide and 330 / 2 = 165
            // high.
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(width, width / 2);
            // These params replace the image size given in the layout file, so every row's image
            // gets the computed dimensions.
            givImage.setLayoutParams(relParams);
        }

        @Override
        public void bind(MainDto.MainBean.FathterCatagoryBean category, int position) {
            // Every row except the last gets wrap-content size with a 4dp right margin converted
            // to pixels; with five entries, positions 0 to 3 get the margin and position 4 keeps
            // its existing params.
            if (position != dataList.size() - 1) {
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                relParams.rightMargin = DisplayUtil.dip2px(mContext, 4);
                itemView.setLayoutParams(relParams);
            }

            tvTitle.setText(category.getCatagory());
            // The same default picture resource is passed for both drawable arguments.
            ImageLoader.loadImageNoCrop(category.getCatagoryImage(), givImage, R.mipmap.picture_defalut_normal, R.mipmap.picture_defalut_normal);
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
