package com.lgc.lgcutillibrary.util.myactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.SnackbarUtils;
import com.lgc.lgcutillibrary.util.dialog.MyProgressDialogUtil;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.myactivity.BaseFragment (private library
 * com.lgc.lgcutillibrary): base of the app's tab fragments, with lazy loading:
 * onFragmentFirstVisible runs once, the first time the fragment's view exists while it is visible to
 * the user; onFragmentVisibleChange reports each later change of setUserVisibleHint.
 */
public class BaseFragment extends Fragment {
    protected Context context;
    protected Activity mActivity;
    protected boolean isAnim;
    private View rootView;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                isFirstVisible = false;
                onFragmentFirstVisible();
                onFragmentVisibleChange(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void init() {
    }

    protected void initTitleBar() {
    }

    protected void initView() {
    }

    protected void loadView() {
    }

    /** Folds the view up to no height (a bar over a list that scrolls down); isAnim while it runs. */
    protected void HideCell(final View view) {
        animateHeight(view, view.getHeight(), 0);
    }

    /** Unfolds a view hidden by HideCell back to its natural height. */
    protected void ShowCell(final View view) {
        view.setVisibility(View.VISIBLE);
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animateHeight(view, view.getHeight(), view.getMeasuredHeight());
    }

    private void animateHeight(final View view, int from, final int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnim = false;
                if (to == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.requestLayout();
                }
            }
        });
        isAnim = true;
        animator.start();
    }

    protected void showToast(String msg) {
        CustomToast.showToast(context, msg);
    }

    protected void showToast(View view, int resId) {
        SnackbarUtils.with(view).setMessage(context.getString(resId)).show();
    }

    protected void loadDialog(String msg) {
        MyProgressDialogUtil.show(getActivity(), msg);
    }

    protected void loadDiss() {
        MyProgressDialogUtil.dismiss();
    }

    protected void showNoDataView2(View noData, View refreshLayout, boolean show) {
        noData.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    protected void jumpActivityNotFinish(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
