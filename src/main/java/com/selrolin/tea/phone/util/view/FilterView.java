/*
 * A LinearLayout with no behaviour of its own; the constructor hands both arguments straight to
 * the parent class.
 */
package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The filter bar of header_filter_layout (HeaderFilterView).
 */
public class FilterView extends LinearLayout {

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
