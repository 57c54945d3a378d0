/*
 * Supplies image tiles for a flow layout; each String item is an image address loaded through
 * GlideImageView. enabledItems decides each tile's enabled state. A tile whose value equals
 * selectedValue reports its position to selectListener while it is being built. addItems appends
 * data and refreshes the attached view.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter<T> extends BaseAdapter implements PositionFilter {

    private final Context mContext;
    private final List<T> items;
    /**
     * A positive value selects a caller-supplied tile layout; the default -1 falls back to the
     * built-in image layout.
     */
    private int layoutResId = -1;

    private String selectedValue;
    private ImageSelectListener selectListener;
    private List<T> enabledItems;

    public ImageAdapter(Context context) {
        mContext = context;
        items = new ArrayList<T>();
    }

    public ImageAdapter(Context context, int layoutRes) {
        mContext = context;
        items = new ArrayList<T>();
        layoutResId = layoutRes;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over between tiles. Any layout used must contain a GlideImageView with id user_ico.
        View itemView = LayoutInflater.from(mContext).inflate(layoutResId > 0? layoutResId : R.layout.item_flow_img_layout_default, null);
        GlideImageView iv=(GlideImageView) itemView.findViewById(R.id.user_ico);
        final T item = items.get(position);
        // Items that are not Strings come back as a blank inflated tile.
        if (item instanceof String) {
            // A null enabledItems enables every tile; otherwise only listed values are enabled.
            if (enabledItems != null) {
                itemView.setEnabled(enabledItems.contains(item));
                iv.setEnabled(enabledItems.contains(item));
            } else {
                itemView.setEnabled(true);
                iv.setEnabled(true);
            }
            iv.loadImage((String) item, R.mipmap.picture_default_small);

            // Runs during rendering, so it can fire again each time the matching tile is rebuilt.
            if (item.equals(selectedValue) && selectListener != null) {
                selectListener.onItemSelected(position);
            }
        }
        return itemView;
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEvenPosition(int position) {
        return position % 2 == 0;
    }

    public interface ImageSelectListener{
        void onItemSelected(int position);
    }

}
