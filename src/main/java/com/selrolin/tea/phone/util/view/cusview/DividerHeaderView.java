/*
 * Adds a divider layout as a ListView header when bindData is called.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.BaseHeaderView;

public class DividerHeaderView extends BaseHeaderView  {

    @Override
    protected void bindData(Object o, ListView listView)
    {

        addDividerHeader((String) o,listView );
    }

    public DividerHeaderView(Activity activity) {
        super( activity );
    }
    protected void addDividerHeader(String str , ListView mList)
    {
        // Inflating with the list as parent but without attaching gives the view list layout
        // params; addHeaderView then attaches it, so headers stack in the order they are added.
        View headerView = mInflater.inflate( R.layout.header_divider_layout, mList, false );
        mList.addHeaderView( headerView  );

    }

}
