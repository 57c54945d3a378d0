package com.lgc.lgcutillibrary.util.config;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.config.MyApplication (private library
 * com.lgc.lgcutillibrary): the Application base class that makes the running application reachable
 * from anywhere.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
