// Stand-in for com.gyf.barlibrary.ImmersionBar (ImmersionBar 2.3 status bar library), only the members the app calls:
// draws the activity under a transparent status bar, sizes the given view to the status bar's height, dark icons on request.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private int statusBarViewId;
    private boolean darkFont;

    private ImmersionBar(Activity activity) { this.activity = activity; }

    public static ImmersionBar with(Activity activity) { return new ImmersionBar(activity); }

    public static ImmersionBar with(android.support.v4.app.Fragment fragment) { return new ImmersionBar(fragment.getActivity()); }

    public ImmersionBar statusBarView(int viewId) { statusBarViewId = viewId; return this; }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) { darkFont = isDarkFont; return this; }

    /**
     * Keeps nothing in this stub; the real ImmersionBar stores the current settings under the tag
     * so they can be restored later.
     */
    public ImmersionBar addTag(String tag) { return this; }

    public void init() {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Below API 23 the icons stay light in this stub; the real ImmersionBar also darkens them
        // on MIUI and Flyme through their own calls.
        if (darkFont && Build.VERSION.SDK_INT >= 23) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(ui);
        View bar = statusBarViewId == 0 ? null : activity.findViewById(statusBarViewId);
        if (bar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            lp.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            bar.setLayoutParams(lp);
        }
    }

    public void destroy() { activity = null; }
}
