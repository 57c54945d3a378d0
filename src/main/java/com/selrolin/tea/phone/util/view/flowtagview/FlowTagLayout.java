package com.selrolin.tea.phone.util.view.flowtagview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.selrolin.tea.phone.util.feijinview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow of tags built from a ListAdapter. At most one tag is selected; selectedTag is its text
 * ("" when none) and isSelect tells whether one is. Only tags listed in availableTags are
 * enabled; an empty list enables all.
 */
public class FlowTagLayout extends FlowLayout {

    public List<String> availableTags = new ArrayList<>();
    public String selectedTag = "";
    public boolean isSelect;

    private int selectedIndex = -1;
    private ListAdapter adapter;
    private TagClickListener tagClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every caller asks for mode 0, the only one kept: a tap is only reported to the listener,
     * which calls toggleTag itself.
     */
    public void setTagCheckedMode(int tagCheckedMode) {
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadTags();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Selects the tag at position, or clears the selection when it is the selected one.
     */
    public void toggleTag(int position) {
        refreshTags(position == selectedIndex ? -1 : position);
    }

    /**
     * Selects the tag at selected (-1 or out of range: none) and enables the tags by
     * availableTags.
     */
    public void refreshTags(int selected) {
        selectedIndex = selected >= 0 && selected < getChildCount() ? selected : -1;
        isSelect = selectedIndex != -1;
        selectedTag = isSelect ? String.valueOf(adapter.getItem(selectedIndex)) : "";
        for (int i = 0; i < getChildCount(); i++) {
            String tag = String.valueOf(adapter.getItem(i));
            setState(getChildAt(i), availableTags.isEmpty() || availableTags.contains(tag), i == selectedIndex);
        }
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(i, null, this);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(FlowTagLayout.this, tagView, position);
                    }
                }
            });
            addView(tagView);
        }
        refreshTags(selectedIndex);
    }

    private static void setState(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setState(((ViewGroup) view).getChildAt(i), enabled, selected);
            }
        }
    }
}
