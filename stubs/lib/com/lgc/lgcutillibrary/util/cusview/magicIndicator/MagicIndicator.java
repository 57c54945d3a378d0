package com.lgc.lgcutillibrary.util.cusview.magicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.CommonNavigator;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.magicIndicator (private library com.lgc.lgcutillibrary),
 * the subset the product detail screen uses: the container of a tab strip (its navigator).
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.build();
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
