/*
 * Adds a filter bar as a list header. bindData ignores its data argument, inflates the filter
 * header layout with the list as parent but not attached, binds fakeFilterView and then registers
 * the view as a list header.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.selrolin.tea.phone.util.view.FilterView;

public class HeaderFilterView extends BaseHeaderView<Object> {
    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    @Override
    protected void bindData(Object filter, ListView listView) {
        View headerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.header_filter_layout,
                listView, false);
        ButterKnife.bind(this,headerView);
        listView.addHeaderView(headerView);
    }

    protected HeaderFilterView() {
        // Passes null to the base constructor; inflation in bindData takes its context from the
        // list view instead.
        super(null);
    }
}
