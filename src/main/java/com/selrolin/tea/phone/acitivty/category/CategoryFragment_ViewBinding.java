/*
 * Binds CategoryFragment's annotated view fields to views in the inflated layout and wires the
 * search container's click to the fragment's click method. The constructor looks up each required
 * id in the source view and assigns it to the fragment; unbind reverses this by nulling every
 * field and detaching the listener. The binder keeps the fragment and the clickable view so unbind
 * can reach both, and a second unbind call throws.
 */
package com.selrolin.tea.phone.acitivty.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View musicSearchLlView;

    /**
     * Each lookup fails with an error naming the field when the id is missing or the view has the
     * wrong type, so layout changes break here first.
     */
    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        target.musicSearchIv = Utils.findRequiredViewAsType(source, R.id.music_search_iv, "field 'musicSearchIv'", ImageView.class);
        target.musicSearchText = Utils.findRequiredViewAsType(source, R.id.music_search_text, "field 'musicSearchText'", TextView.class);
        target.musicSearchRl = Utils.findRequiredViewAsType(source, R.id.music_search_rl, "field 'musicSearchRl'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.recyclerView_left = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'recyclerView_left'", RecyclerView.class);
        target.recyclerView_intor = Utils.findRequiredViewAsType(source, R.id.recyclerView_intor, "field 'recyclerView_intor'", RecyclerView.class);
        target.recyclerView_year = Utils.findRequiredViewAsType(source, R.id.recyclerView_year, "field 'recyclerView_year'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_shop, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The search container is fetched as a plain view first because it serves both as a field
        // and as the click source kept for unbind.
        view = Utils.findRequiredView(source, R.id.music_search_ll, "field 'music_search_ll' and method 'click'");
        target.music_search_ll = Utils.castView(view, R.id.music_search_ll, "field 'music_search_ll'", RelativeLayout.class);
        musicSearchLlView = view;
        // The debouncing listener forwards taps to click, filtering taps in quick succession on
        // top of the fragment's own IsFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // Nulling target marks the binding as cleared, so a repeated unbind fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.musicSearchIv = null;
        target.musicSearchText = null;
        target.musicSearchRl = null;
        target.frameLayout = null;
        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.rlRootView = null;
        target.recyclerView_left = null;
        target.recyclerView_intor = null;
        target.recyclerView_year = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.music_search_ll = null;
        target.ll_nodata = null;

        // Detaching the listener drops its reference to the fragment, so the view no longer keeps
        // it alive.
        musicSearchLlView.setOnClickListener(null);
        musicSearchLlView = null;

    }
}
