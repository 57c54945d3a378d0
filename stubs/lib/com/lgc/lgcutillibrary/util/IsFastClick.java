package com.lgc.lgcutillibrary.util;

import android.os.SystemClock;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.IsFastClick (private library com.lgc.lgcutillibrary):
 * isFastClick() is true when the click may go on, i.e. at least MIN_DELAY_TIME ms after the last one.
 */
public class IsFastClick {
    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_DELAY_TIME;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // a clock set back (a new run of the host) lets the click go on
        if (now >= lastClickTime && now - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
