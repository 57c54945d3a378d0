package com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.magicIndicator (private library com.lgc.lgcutillibrary),
 * the subset the product detail screen uses: the mark under the selected tab (an android.view.View
 * laid over the tab titles).
 */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
