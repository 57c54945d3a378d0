package com.lgc.lgcutillibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.CheckNetwork (private library com.lgc.lgcutillibrary):
 * whether the device has a connected network.
 */
public class CheckNetwork {
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
