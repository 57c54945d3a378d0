package com.lgc.lgcutillibrary.util.data;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.data.DisplayUtil (private library com.lgc.lgcutillibrary):
 * dp to px and the screen's size and density.
 */
public class DisplayUtil {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDisplayDensity(Context context) {
        return metrics(context).density;
    }

    public static int getDisplayDensityDPI(Context context) {
        return metrics(context).densityDpi;
    }
}
