package com.lgc.lgcutillibrary.util.myactivity;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.myactivity.BaseActivity (private library
 * com.lgc.lgcutillibrary): the same base as MyActivity, used by the screens that host fragments.
 */
public class BaseActivity extends MyActivity {
}
