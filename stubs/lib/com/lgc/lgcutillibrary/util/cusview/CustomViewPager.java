package com.lgc.lgcutillibrary.util.cusview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.CustomViewPager (private library
 * com.lgc.lgcutillibrary): a ViewPager the user cannot swipe; pages change only through
 * setCurrentItem (the main screen's tab bar).
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
