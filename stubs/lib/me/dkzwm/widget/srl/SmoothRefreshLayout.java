// Stand-in for me.dkzwm.widget.srl.SmoothRefreshLayout (SmoothRefreshLayout 1.4-1.6), only the members the app calls.
// A ViewGroup around one content view (from XML): pulling down at the top of the content shows the header and, released
// past the header's height, starts a refresh (onRefreshBegin(true)); pulling up at the end shows the footer and starts a
// load more (onRefreshBegin(false)). refreshComplete() ends either and slides the content back.
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Dragging is detected only through onInterceptTouchEvent and onTouchEvent; unlike the library's
 * layout, this one takes no part in nested scrolling.
 */
public class SmoothRefreshLayout extends ViewGroup {
    private static final byte SR_STATUS_INIT = 1;
    private static final byte SR_STATUS_PREPARE = 2;
    private static final byte SR_STATUS_REFRESHING = 3;
    private static final byte SR_STATUS_LOADING_MORE = 4;
    private static final byte SR_STATUS_COMPLETE = 5;

    /**
     * The indicator handed to position listeners carries no state here, whereas the library's
     * indicator reports the current offset and the header and footer heights.
     */
    private final IIndicator mIndicator = new IIndicator() {
    };
    private final List<OnUIPositionChangedListener> mUIPositionChangedListeners = new ArrayList<>();
    private final int mTouchSlop;
    private AbsClassicRefreshView mHeaderView;
    private AbsClassicRefreshView mFooterView;
    private RefreshingListenerAdapter mRefreshListener;
    private boolean mDisableRefresh;
    private boolean mDisableLoadMore;
    private boolean mEnableKeepRefreshView = true;
    private boolean mNoMoreData;
    private byte mStatus = SR_STATUS_INIT;
    /** How far the content is moved: above 0 the header shows, below 0 the footer. */
    private float mOffset;
    private float mLastY;
    private boolean mDragging;
    private boolean mPullingDown;
    private ValueAnimator mAnimator;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnUIPositionChangedListener {
        void onChanged(byte status, IIndicator indicator);
    }

    public void setHeaderView(AbsClassicRefreshView header) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = header;
        addView(header);
    }

    public void setFooterView(AbsClassicRefreshView footer) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = footer;
        footer.setNoMoreData(mNoMoreData);
        addView(footer);
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        mRefreshListener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    public void setEnableKeepRefreshView(boolean enable) {
        mEnableKeepRefreshView = enable;
    }

    public void setEnableLoadMoreNoMoreData(boolean enable) {
        mNoMoreData = enable;
        if (mFooterView != null) mFooterView.setNoMoreData(enable);
    }

    public void addOnUIPositionChangedListener(OnUIPositionChangedListener listener) {
        mUIPositionChangedListeners.add(listener);
    }

    public boolean isRefreshing() {
        return mStatus == SR_STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == SR_STATUS_LOADING_MORE;
    }

    public void refreshComplete() {
        if (mStatus == SR_STATUS_REFRESHING || mStatus == SR_STATUS_LOADING_MORE) {
            AbsClassicRefreshView view = mStatus == SR_STATUS_REFRESHING ? mHeaderView : mFooterView;
            if (view != null) view.onRefreshComplete();
            changeStatus(SR_STATUS_COMPLETE);
        }
        if (!mDragging) animateOffsetTo(0);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, horizontal, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, horizontal, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, vertical, lp.height));
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + horizontal, widthMeasureSpec), resolveSize(height + vertical, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) child.layout(left, top - h, left + w, top);
            else if (child == mFooterView) child.layout(left, bottom, left + w, bottom + h);
            else child.layout(left, top, left + w, top + h);
            child.setTranslationY(mOffset);
        }
    }

    private boolean canStartDrag(float dy) {
        View content = getContentView();
        if (content == null || mStatus == SR_STATUS_REFRESHING || mStatus == SR_STATUS_LOADING_MORE) return false;
        if (dy > 0) return !mDisableRefresh && !content.canScrollVertically(-1);
        return !mDisableLoadMore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void startDragIfPulled(float y) {
        float dy = y - mLastY;
        if (!mDragging && Math.abs(dy) > mTouchSlop && canStartDrag(dy)) {
            mDragging = true;
            mPullingDown = dy > 0;
            mLastY = y;
            if (mAnimator != null) mAnimator.cancel();
            changeStatus(SR_STATUS_PREPARE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (!mDragging) return true;
                float offset = mOffset + (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                setOffset(mPullingDown ? Math.max(0, offset) : Math.min(0, offset));
                AbsClassicRefreshView view = mPullingDown ? mHeaderView : mFooterView;
                if (view != null) view.onRefreshPositionChanged(Math.abs(mOffset) >= threshold(view));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return true;
                mDragging = false;
                if (mPullingDown && mOffset >= threshold(mHeaderView)) startRefresh(true);
                else if (!mPullingDown && -mOffset >= threshold(mFooterView) && !mNoMoreData) startRefresh(false);
                else animateOffsetTo(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private float threshold(View view) {
        float min = 48 * getResources().getDisplayMetrics().density;
        return view == null ? min : Math.max(min, view.getMeasuredHeight());
    }

    private void startRefresh(boolean isRefresh) {
        AbsClassicRefreshView view = isRefresh ? mHeaderView : mFooterView;
        changeStatus(isRefresh ? SR_STATUS_REFRESHING : SR_STATUS_LOADING_MORE);
        if (view != null) view.onRefreshBegin();
        animateOffsetTo(mEnableKeepRefreshView ? (isRefresh ? threshold(view) : -threshold(view)) : 0);
        if (mRefreshListener != null) mRefreshListener.onRefreshBegin(isRefresh);
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        if (mOffset == target) {
            onOffsetSettled();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onOffsetSettled();
            }
        });
        mAnimator.start();
    }

    private void onOffsetSettled() {
        if (mOffset == 0 && (mStatus == SR_STATUS_COMPLETE || mStatus == SR_STATUS_PREPARE)) {
            changeStatus(SR_STATUS_INIT);
            if (mHeaderView != null) mHeaderView.onReset();
            if (mFooterView != null) mFooterView.onReset();
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        notifyUIPositionChanged();
    }

    private void changeStatus(byte status) {
        mStatus = status;
        notifyUIPositionChanged();
    }

    private void notifyUIPositionChanged() {
        for (OnUIPositionChangedListener listener : mUIPositionChangedListeners) listener.onChanged(mStatus, mIndicator);
    }
}
