// Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment plugin), only startPay. A billing stand-in:
// no payment plugin is present, so nothing is paid and startPay answers PLUGIN_NOT_FOUND.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    private static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
