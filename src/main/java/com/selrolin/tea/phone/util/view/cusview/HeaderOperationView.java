/*
 * Adds a grid of operation buttons as a list header. bindData casts its data to a list of
 * operations, and initHeader inflates and binds the header layout, fills the grid and adds the
 * header. The grid gets an adapter and a click handler only for accepted list sizes. Otherwise the
 * header is still added, but with no adapter set on the grid.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.adapter.HeaderOperationAdapter;
import com.selrolin.tea.phone.model.OperationEntity;
import com.selrolin.tea.phone.util.ToastUtil;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.selrolin.tea.phone.util.view.FixedGridView;

import java.util.List;

/**
 * Description : 操作按钮
 */
public class HeaderOperationView extends BaseHeaderView {
    @BindView(R.id.gv_operation)
    FixedGridView gvOperation;

    @Override
    protected void bindData(Object data, ListView listView) {
        initHeader((List<OperationEntity>) data,listView);
    }

    protected void initHeader(List<OperationEntity> operationEntities, ListView listView) {
        View headerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.header_operation_layout,
                listView, false);
        // Binding must come before setupOperations, which reads gvOperation.
        ButterKnife.bind(this,headerView);
        setupOperations(operationEntities);
        listView.addHeaderView(headerView);
    }

    private void setupOperations(List<OperationEntity> entities) {
        // Only even counts from 2 to 6 are accepted: sizes 2, 4 and 6 pass, while null, 0, 3 or 8
        // leave the grid without adapter or listener.
        if(entities != null && entities.size() >= 2 && entities.size() <= 6 && entities.size() % 2 == 0) {
            final HeaderOperationAdapter adapter = new HeaderOperationAdapter(gvOperation.getContext(),entities);
            gvOperation.setAdapter(adapter);
            gvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Shows the tapped entry's title as a toast; the adapter is final so the
                    // anonymous listener can read it.
                    ToastUtil.showToast(parent.getContext(),adapter.getItem(position).getTitle());
                }
            });
        }
    }

    protected HeaderOperationView() {
        super(null);
    }
}
