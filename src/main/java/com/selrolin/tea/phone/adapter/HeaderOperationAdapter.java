/*
 * Renders each OperationEntity as one centred TextView cell. It takes its list, Context and item
 * lookup from BaseListAdapter, and draws each cell in getView.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolin.tea.phone.model.OperationEntity;

import java.util.List;

/**
 * Grid adapter of the operation header: one centred title per cell.
 */
public class HeaderOperationAdapter extends BaseListAdapter<OperationEntity> {

    public HeaderOperationAdapter(Context context, List<OperationEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter's getView only ever returns a TextView, so any
        // recycled view it gets back is one of its own.
        TextView title = (TextView) convertView;
        if (title == null) {
            title = new TextView(mContext);
            // Centring is set only when the view is created. A recycled view keeps its gravity, so
            // only the text changes on reuse.
            title.setGravity(Gravity.CENTER);
        }
        title.setText(getItem(position).getTitle());
        return title;
    }
}
