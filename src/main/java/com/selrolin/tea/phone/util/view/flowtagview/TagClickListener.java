/*
 * Callback receiving a FlowTagLayout, the tapped child view and its position.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

import android.view.View;

public interface TagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
