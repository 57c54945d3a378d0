package com.selrolin.tea.phone.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selrolin.tea.phone.util.TimeUtil;

/**
 * Shows the time left as dd:HH:mm:ss and counts it down once a second until it reaches zero.
 */
public class CountDownView extends TextView {

    private long leftTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            String[] parts = TimeUtil.splitDuration(leftTime / 1000);
            setText(parts[0] + ":" + parts[1] + ":" + parts[2] + ":" + parts[3]);
            if (leftTime >= 1000) {
                leftTime -= 1000;
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time left in milliseconds.
     */
    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Starts again from the time set; a recycled row does not keep its earlier count.
     */
    public void start() {
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
