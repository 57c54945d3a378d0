// Stand-in for me.dkzwm.widget.srl.extra.AbsClassicRefreshView (SmoothRefreshLayout 1.x), the common part of
// ClassicHeader and ClassicFooter: a title line that follows the refresh state and a "last update" line whose
// time is kept in SharedPreferences under the key given by setLastUpdateTimeKey. Built in code.
package me.dkzwm.widget.srl.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class AbsClassicRefreshView extends LinearLayout {
    /** Titles for: pulling, can release, refreshing, complete, no more data. */
    private final String[] mTitles;
    private final TextView mTitleTextView;
    private final TextView mLastUpdateTextView;
    private final SharedPreferences mPreferences;
    private String mLastUpdateTimeKey;
    private boolean mNoMoreData;

    protected AbsClassicRefreshView(Context context, String[] titles) {
        super(context);
        mTitles = titles;
        mPreferences = context.getSharedPreferences("sr_classic_last_update_time", Context.MODE_PRIVATE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitleTextView = new TextView(context);
        mLastUpdateTextView = new TextView(context);
        mLastUpdateTextView.setTextSize(11);
        addView(mTitleTextView);
        addView(mLastUpdateTextView);
        onReset();
    }

    public void setLastUpdateTimeKey(String key) {
        mLastUpdateTimeKey = key;
        onReset();
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setLastUpdateTextColor(int color) {
        mLastUpdateTextView.setTextColor(color);
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        onReset();
    }

    public void onReset() {
        onRefreshPositionChanged(false);
        long time = mLastUpdateTimeKey == null ? 0 : mPreferences.getLong(mLastUpdateTimeKey, 0);
        mLastUpdateTextView.setVisibility(time == 0 ? View.GONE : View.VISIBLE);
        mLastUpdateTextView.setText("Last update: " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
    }

    public void onRefreshPositionChanged(boolean canRelease) {
        mTitleTextView.setText(mNoMoreData && mTitles.length > 4 ? mTitles[4] : mTitles[canRelease ? 1 : 0]);
    }

    public void onRefreshBegin() {
        mTitleTextView.setText(mTitles[2]);
    }

    public void onRefreshComplete() {
        mTitleTextView.setText(mTitles[3]);
        if (mLastUpdateTimeKey != null) mPreferences.edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
    }
}
