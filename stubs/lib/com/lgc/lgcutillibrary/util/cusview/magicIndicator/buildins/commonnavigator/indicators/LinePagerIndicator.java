package com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.lgc.lgcutillibrary.util.cusview.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.magicIndicator (private library com.lgc.lgcutillibrary),
 * the subset the product detail screen uses: a line at the bottom under the selected title, as wide
 * as the title or, in mode 2 (MODE_EXACTLY), lineWidth. On a change of tab its left end moves with
 * the start interpolator and its right end with the end one.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private View target;
    private ValueAnimator animator;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        if (selectedTitle == target) {
            return;
        }
        final float fromLeft = lineRect.left;
        final float fromRight = lineRect.right;
        final boolean animate = target != null && getWidth() > 0;
        target = selectedTitle;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = animation.getAnimatedFraction();
                    float[] to = edgesOf(target);
                    lineRect.left = fromLeft + (to[0] - fromLeft) * startInterpolator.getInterpolation(f);
                    lineRect.right = fromRight + (to[1] - fromRight) * endInterpolator.getInterpolation(f);
                    invalidate();
                }
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null || colors == null || colors.isEmpty()) {
            return;
        }
        if (animator == null || !animator.isRunning()) {
            float[] edges = edgesOf(target);
            lineRect.left = edges[0];
            lineRect.right = edges[1];
        }
        int index = ((ViewGroup) target.getParent()).indexOfChild(target);
        paint.setColor(colors.get(Math.max(index, 0) % colors.size()));
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float[] edgesOf(View title) {
        float center = title.getLeft() + title.getWidth() / 2f;
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : title.getWidth() / 2f;
        return new float[]{center - half, center + half};
    }
}
