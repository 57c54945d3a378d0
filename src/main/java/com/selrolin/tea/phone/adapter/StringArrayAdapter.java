/*
 * Shows a String array as single-line rows in the platform's simple_list_item_1 layout, keeping a
 * handle on the array it was given.
 */
package com.selrolin.tea.phone.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One text row per string of the array.
 */
public class StringArrayAdapter extends ArrayAdapter<String> {

    private String[] items;

    public StringArrayAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
        // Stores the same array reference passed to ArrayAdapter, not a copy, so getItems returns
        // exactly what the caller supplied.
        this.items = items;
    }

    public String[] getItems() {
        return items;
    }
}
