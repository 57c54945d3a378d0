package com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins;

import android.content.Context;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.magicIndicator (private library com.lgc.lgcutillibrary),
 * the subset the product detail screen uses: dp to px.
 */
public final class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
