/*
 * Inflates the shop top layout, binds it to this object with ButterKnife and adds it as a ListView
 * header whenever bindData receives a String.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.BaseHeaderView;

public class CommonTopHeaderView extends BaseHeaderView {


    private Context mContext;

    @Override
    protected void bindData(Object o, ListView listView)
    {
        // Any object that is not a String throws a ClassCastException here.
        addCommonHeader((String) o,listView );
    }

    public CommonTopHeaderView(Activity activity) {
        super( activity );
        this.mContext = activity;
    }

    protected void addCommonHeader(String str , ListView mList)
    {
        View commontHeader = mInflater.inflate( R.layout.shop_top_common_layout, mList, false );
        ButterKnife.bind( this , commontHeader );
        // The list supplies layout params at inflate time, but only addHeaderView actually
        // attaches the view.
        mList.addHeaderView( commontHeader  );




    }









}
