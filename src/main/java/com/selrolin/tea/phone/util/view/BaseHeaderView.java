package com.selrolin.tea.phone.util.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * Base of the ListView header views: each subclass inflates its layout in bindData and adds it as
 * a header of the list.
 */
public abstract class BaseHeaderView<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflater;

    public BaseHeaderView(Activity activity) {
        this.mActivity = activity;
        this.mInflater = activity == null ? null : LayoutInflater.from(activity);
    }

    /**
     * Builds the header from data and adds it to listView.
     */
    public void fillView(T data, ListView listView) {
        bindData(data, listView);
    }

    protected abstract void bindData(T data, ListView listView);
}
