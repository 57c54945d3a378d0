/*
 * Shows the pager's position as text: initView stores the page count, sets white text and
 * alignment, then shows the first page, and setCurrent turns a zero-based index into one-based
 * text.
 */
package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

/**
 * Page hint of a RollPagerView shown as text, e.g. "2/5".
 */
public class TextHintView extends TextView implements HintView {

    private int length;

    public TextHintView(Context context) {
        super(context);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setTextColor(Color.WHITE);
        // Gravity 0, 1 and 2 align left, centre and right; any other value leaves the gravity
        // unchanged.
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Example: current 1 with length 5 shows 2/5.
        setText((current + 1) + "/" + length);
    }
}
