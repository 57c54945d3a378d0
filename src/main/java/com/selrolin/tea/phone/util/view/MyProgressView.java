/*
 * A horizontal progress bar drawn by hand. onMeasure stores the chosen size in mWidth and mHeight,
 * which onDraw reads instead of getWidth and getHeight. onDraw fills a rounded rectangle whose
 * width is the ratio currentCount / maxCount of the full width. A white strip along the bottom 4
 * px covers the remainder. setCurrentCount triggers a redraw.
 */
package com.selrolin.tea.phone.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrolin.tea.phone.R;

public class MyProgressView extends View {

    //定义画笔
    private Paint mPaint;
    /**
     * Set only in onMeasure; 0 until the first measure pass.
     */
    private int mWidth;
    private int mHeight;
    private float maxCount = 100.0F;
    private float currentCount;
    private int progressColor;

    public MyProgressView(Context context) {
        super(context);
        initColor(context);
    }


    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor(context);
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColor(context);
    }

    private void initColor(Context context) {
        progressColor = context.getResources().getColor(R.color.count_city_color7);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // mHeight / 5 is integer division before widening, so a 44 px bar gets corner radius 8.
        float base = mHeight / 5;

        // With maxCount 0 the float division gives Infinity or, for 0/0, NaN; both fail the <= 1
        // test below and draw a full bar.
        float progressPercent = this.currentCount / this.maxCount;
        //进度条背景色
        mPaint.setColor(Color.WHITE);
        // Spans from the end of the filled part to the right edge; at 0.25 of 600 px that is x 150
        // to 600.
        RectF pg_bg_rectf = new RectF(mWidth*progressPercent, mHeight-4, mWidth, mHeight);
        canvas.drawRoundRect(pg_bg_rectf, base, base, mPaint);
        //进度条显示色
        mPaint.setColor(progressColor);
        // Ratios above 1 are clamped to the full width.
        if (progressPercent <= 1.0F) {
            //圆角矩形
            RectF pg_value_rectf = new RectF(0.0F, 0.0F, progressPercent * this.mWidth, this.mHeight);
            canvas.drawRoundRect(pg_value_rectf, base, base, mPaint);
        }else {
            RectF pg_value_rectf = new RectF(0.0F, 0.0F, 1.0F * this.mWidth, this.mHeight);
            canvas.drawRoundRect(pg_value_rectf, base, base, mPaint);
        }

    }

    private int dp2px(int dpValue) {
        // Rounds half away from zero; 15 dp at density 3 gives 45 + 0.5, truncated to 45.
        return (int) ((dpValue >= 0 ? 1 : -1) * 0.5f + dpValue * getContext().getResources().getDisplayMetrics().density);
    }


    /**
     * No invalidate here, so a new maximum shows only at the next redraw, for example after
     * setCurrentCount.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return this.maxCount;
    }

    public float getCurrentCount() {
        return this.currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width yields 0, so nothing is drawn.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // Any height that is not EXACTLY becomes 15 dp, even if an AT_MOST bound is smaller.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dp2px(15);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

}
