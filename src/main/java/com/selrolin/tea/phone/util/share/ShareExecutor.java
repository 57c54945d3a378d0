package com.selrolin.tea.phone.util.share;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs share calls on the main thread, which the share SDKs require.
 */
public class ShareExecutor {

    private static ShareExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ShareExecutor get() {
        if (instance == null) {
            instance = new ShareExecutor();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
