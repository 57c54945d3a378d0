/*
 * Extends ListView with a pull-down refresh header and a load-more footer, both built in the
 * constructor. onTouchEvent grows the header with the finger; on release it either starts a
 * refresh, settling the header at its content height, or springs it back shut. animateHeader and
 * setHeaderHeight make every height change. The list is its own scroll listener and forwards each
 * event to the owner's listener, adding load-more when scrolling stops on the last row. The
 * refreshing and loadingMore flags block new requests until the owner calls stopRefresh or
 * stopLoadMore.
 */
package com.selrolin.tea.phone.util.view.SmoothListView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolin.tea.phone.R;

/**
 * ListView with pull-down refresh and load-more. Pulling the top past the header's height and
 * releasing calls onRefresh; scrolling to the end, or tapping the footer, calls onLoadMore. The
 * owner ends both with stopRefresh / stopLoadMore.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout headerView;
    private LinearLayout headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footerView;
    private int headerContentHeight;
    private ValueAnimator headerAnimator;

    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no touch position is held; onTouchEvent sets it from the first event and resets it
     * on release.
     */
    private float lastY = -1;

    private SmoothListViewListener listViewListener;
    private OnScrollListener scrollListener;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both the release threshold and the footer's minimum height: 60 dp, e.g. 120 px on a
        // density-2 screen.
        headerContentHeight = (int) (60 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText(R.string.smooth_list_pull);
        headerTime = new TextView(context);
        content.addView(headerHint);
        content.addView(headerTime);
        // The header is only as high as the list is pulled; its content sits at the bottom. At rest
        // it is one pixel high with its content gone: a list measures a row of height 0 by its
        // content, and drops such a row from the top as if scrolled away.
        headerContent = content;
        content.setVisibility(GONE);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.BOTTOM);
        // The content keeps its full height inside the header, so with bottom gravity a shorter
        // header shows only the content's lower part.
        headerView.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerContentHeight));
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        // Added as a non-selectable row with no data, so it is never an item the list can select.
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(headerContentHeight);
        footerView.setText(R.string.smooth_list_load_more);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // A GONE footer row would keep its height in a ListView; inside a wrapper it takes none.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The wrapper is not selectable as a list item; taps are handled by footerView's own click
        // listener.
        addFooterView(footer, null, false);
        // The list's own scroll events always come here; the overridden setOnScrollListener below
        // only records the owner's listener for forwarding.
        super.setOnScrollListener(this);
    }

    /**
     * Turns refresh and load-more both on or both off; the owner may switch each afterwards.
     */
    public void init(boolean enable) {
        setRefreshEnable(enable);
        setLoadMoreEnable(enable);
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (!enable) {
            // Collapses the header at once, without animation.
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // GONE inside the wrapper leaves the footer row with no height.
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setHeadTextColor(int color) {
        headerHint.setTextColor(color);
        headerTime.setTextColor(color);
    }

    public void setFootTextColor(int color) {
        footerView.setTextColor(color);
    }

    public void setSmoothListViewListener(SmoothListViewListener listener) {
        listViewListener = listener;
    }

    /**
     * Text shown under the refresh hint, e.g. when the list was last refreshed.
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setText(R.string.smooth_list_pull);
        // Springs the header back from its current height to 0, which setHeaderHeight turns into 1
        // px.
        animateHeader(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText(R.string.smooth_list_load_more);
    }

    public void stopRefreshAndLoad() {
        stopRefresh();
        stopLoadMore();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not replace this view as the ListView's listener; l receives events through
        // onScroll and onScrollStateChanged.
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never arrived here, so the first move does not jump
        // by the whole distance from a stale position.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerView.getLayoutParams().height;
                // Pulling needs refresh on, no refresh running and the first row at the top; once
                // the header is open (above 1 px) upward moves shrink it too, otherwise only a
                // downward move starts it.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (height > 1 || deltaY > 0)) {
                    // Resistance: the header grows slower than the finger moves.
                    setHeaderHeight((int) (height + deltaY / 1.8f));
                    headerHint.setText(headerView.getLayoutParams().height > headerContentHeight
                            ? R.string.smooth_list_release : R.string.smooth_list_pull);
                    // Consumes the move so the list does not scroll as well while the header
                    // changes.
                    return true;
                }
                break;
            default:
                // Reached on ACTION_UP, ACTION_CANCEL and every other action, each of which ends
                // the drag.
                lastY = -1;
                // Released past the content height: with a 120 px threshold, a 130 px header
                // starts a refresh and settles at 120 px while onRefresh runs.
                if (refreshEnable && !refreshing && headerView.getLayoutParams().height > headerContentHeight) {
                    refreshing = true;
                    headerHint.setText(R.string.smooth_list_refreshing);
                    animateHeader(headerContentHeight);
                    if (listViewListener != null) {
                        listViewListener.onRefresh();
                    }
                } else if (!refreshing) {
                    animateHeader(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when scrolling stops with
        // the footer row in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        // Refused while disabled, while a load runs or during a refresh, so repeated scroll stops
        // and taps call onLoadMore once until stopLoadMore.
        if (loadMoreEnable && !loadingMore && !refreshing) {
            loadingMore = true;
            footerView.setText(R.string.main_loading);
            if (listViewListener != null) {
                listViewListener.onLoadMore();
            }
        }
    }

    private void setHeaderHeight(int height) {
        // Clamps to 1 px, the rest height, because a 0 height would make the list measure the
        // header by its content.
        headerView.getLayoutParams().height = Math.max(1, height);
        // Content shows only while the header is open, matching the 1 px rest state.
        headerContent.setVisibility(height > 1 ? VISIBLE : GONE);
        headerView.requestLayout();
        // Only an owner listener that implements OnSmoothScrollListener hears about header height
        // changes.
        if (scrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) scrollListener).onSmoothScrolling(this);
        }
    }

    private void animateHeader(int to) {
        if (headerAnimator != null) {
            // Cancelling first keeps two animators from writing the height at once, e.g.
            // stopRefresh arriving while a release animation runs.
            headerAnimator.cancel();
        }
        // Starts from the current height, so a 130 px header reaches 120 or 0 over 250 ms.
        headerAnimator = ValueAnimator.ofInt(headerView.getLayoutParams().height, to).setDuration(250);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    public interface SmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Also told whenever the pull-down header changes height.
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
