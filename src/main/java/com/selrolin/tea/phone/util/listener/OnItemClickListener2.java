package com.selrolin.tea.phone.util.listener;

import android.view.View;

/**
 * Item click of a list adapter: the clicked row view and its position.
 */
public interface OnItemClickListener2 {
    void onItemClick(View view, int position);
}
