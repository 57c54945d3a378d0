package com.selrolin.tea.phone.util.listener;

import android.view.View;

/**
 * Item long click of a list adapter: the pressed row view and its position.
 */
public interface ItemLongClickListener {
    void onItemLongClick(View view, int position);
}
