/*
 * Base for the app's RecyclerView adapters; it keeps the context and an inflater built from it,
 * both private, so subclasses hold their own copies.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Context context;
    private LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
    }
}
