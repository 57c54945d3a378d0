package com.lgc.lgcutillibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.CustomToast (private library com.lgc.lgcutillibrary): short
 * toasts; a new one replaces the one still on screen.
 */
public class CustomToast {
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToasts(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
