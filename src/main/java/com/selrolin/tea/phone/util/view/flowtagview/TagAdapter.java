/*
 * Supplies text tags for a flow layout, one TextView per String item. enabledItems decides which
 * tags are enabled. A tag equal to selectedValue reports its position to selectListener while it
 * is built. addItems and replaceItems change the data and refresh the attached view.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolin.tea.phone.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements PositionFilter {

    private final Context mContext;
    private final List<T> items;
    private int layoutResId = -1;

    private String selectedValue;
    private TagItemSelectListener selectListener;
    private List<T> enabledItems;

    public TagAdapter(Context context) {
        mContext = context;
        items = new ArrayList<T>();
    }

    public TagAdapter(Context context, int layoutRes) {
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
        // Inflates a fresh view on each call and ignores convertView. A layoutResId above 0 picks
        // a custom layout, which must still contain a TextView with id tv_tag.
        View itemView = LayoutInflater.from(mContext).inflate(layoutResId > 0? layoutResId : R.layout.item_flow_tag_layout_default, null);
        TextView tv=(TextView) itemView.findViewById(R.id.tv_tag);
        final T item = items.get(position);
        if (item instanceof String) {
            // A null enabledItems enables every tag; otherwise a tag is enabled only if its value
            // is in the list.
            if (enabledItems != null) {
                itemView.setEnabled(enabledItems.contains(item));
                tv.setEnabled(enabledItems.contains(item));
            } else {
                itemView.setEnabled(true);
                tv.setEnabled(true);
            }

            tv.setText((String) item);
            // Fires on every rebuild of the matching tag, not just once.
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

    public void replaceItems(List<T> list) {
        // Clears first and then delegates to addItems, so the swap triggers a single
        // notifyDataSetChanged. For example, replacing [a, b] with [c] leaves exactly [c].
        items.clear();
        addItems(list);
    }

    @Override
    public boolean isEvenPosition(int position) {
        return position % 2 == 0;
    }

    public interface TagItemSelectListener{
        void onItemSelected(int position);
    }

}
