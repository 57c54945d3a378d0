package com.selrolin.tea.phone.util.view.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager for lists sized wrap_content, such as a horizontal strip inside a row.
 * LinearLayoutManager measures wrap_content itself, so nothing is added.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
