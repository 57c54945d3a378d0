// Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager 1.4.6), only the members the app calls:
// a support ViewPager showing its adapter's pages, moving on by itself every "play delay" ms (paused while touched),
// reporting taps on a page, and keeping an optional HintView at its bottom edge in step with the page shown.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private PagerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private View mHintView;
    private int mHintGravity;
    private int mDelay;
    private boolean mTouching;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mTouching && mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
            schedule();
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetPages();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        // The attrs reach only the superclass in this stub. The real RollPagerView reads its play
        // delay, hint gravity, colours and padding from rollviewpager_* XML attributes, but here
        // they come only from the setters.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && getRealCount() > 0) ((HintView) mHintView).setCurrent(position % getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Near either end of a looping adapter, jump back to the same page in the middle.
                int real = getRealCount();
                int current = mViewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && mAdapter instanceof LoopPagerAdapter && real > 1
                        && (current < real || current >= mAdapter.getCount() - real)) {
                    mViewPager.setCurrentItem(middle() + current % real, false);
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && getRealCount() > 0) {
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem() % getRealCount());
                }
                return false;
            }
        });
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataSetObserver);
        mAdapter = adapter;
        adapter.registerDataSetObserver(mDataSetObserver);
        mViewPager.setAdapter(adapter);
        resetPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** gravity: 0 left, 1 centre, 2 right. */
    public void setHintView(HintView hintView, int gravity) {
        if (mHintView != null) removeView(mHintView);
        mHintView = (View) hintView;
        mHintGravity = gravity;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(gravity == 0 ? ALIGN_PARENT_LEFT : gravity == 2 ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        addView(mHintView, lp);
        resetHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        if (mHintView != null) mHintView.setPadding(left, top, right, bottom);
    }

    private int getRealCount() {
        if (mAdapter == null) return 0;
        return mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getRealCount() : mAdapter.getCount();
    }

    private int middle() {
        int half = mAdapter.getCount() / 2;
        return half - half % getRealCount();
    }

    private void resetPages() {
        if (mAdapter instanceof LoopPagerAdapter && getRealCount() > 1) mViewPager.setCurrentItem(middle(), false);
        resetHint();
    }

    private void resetHint() {
        int real = getRealCount();
        if (mHintView == null) return;
        ((HintView) mHintView).initView(real, mHintGravity);
        if (real > 0) ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % real);
    }

    private void schedule() {
        mHandler.removeCallbacks(mPlayTask);
        if (mDelay > 0 && getWindowToken() != null) mHandler.postDelayed(mPlayTask, mDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        mTouching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!mTouching) schedule();
        return super.dispatchTouchEvent(ev);
    }
}
