/*
 * Callback receiving a FlowTagLayout and the list of positions selected in it.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

import java.util.List;

public interface TagsChangeListener {
    void onTagsChanged(FlowTagLayout parent, List<Integer> selectedList);
}
