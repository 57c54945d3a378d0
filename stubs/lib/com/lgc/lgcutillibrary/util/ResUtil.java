package com.lgc.lgcutillibrary.util;

import com.lgc.lgcutillibrary.util.config.MyApplication;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.ResUtil (private library com.lgc.lgcutillibrary): app
 * resources without a Context at hand.
 */
public class ResUtil {
    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
