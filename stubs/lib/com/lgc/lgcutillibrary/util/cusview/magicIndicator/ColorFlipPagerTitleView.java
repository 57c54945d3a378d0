package com.lgc.lgcutillibrary.util.cusview.magicIndicator;

import android.content.Context;

import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.magicIndicator (private library com.lgc.lgcutillibrary),
 * the subset the product detail screen uses: a tab title in the selected colour while its tab is
 * selected and in the normal colour otherwise (no page swiping here, so no colour flip half-way).
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
}
