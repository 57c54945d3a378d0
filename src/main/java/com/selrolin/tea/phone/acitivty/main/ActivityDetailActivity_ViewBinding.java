/*
 * Binds ActivityDetailActivity's fields to views in its inflated layout and wires the apply text
 * to the activity's onClick, then clears all of it in unbind. Every view is required: a missing id
 * or wrong view type makes the ButterKnife lookup fail in the constructor with a message naming
 * the field. Only the apply view carries a listener, so it alone is kept in applyTvView for
 * removal in unbind.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.jude.rollviewpager.RollPagerView;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  private View applyTvView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // topView is bound as a plain View with no cast, since its field type is View.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'onClick'");
    target.applyTv = Utils.castView(view, R.id.apply_tv, "field 'applyTv'", TextView.class);
    applyTvView = view;
    // The debouncing listener forwards to onClick, which still checks the view id and applies its
    // own fast-click test.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager, "field 'loopViewPager'", RollPagerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.rightWv = Utils.findRequiredViewAsType(source, R.id.right_wv, "field 'rightWv'", WebView.class);
  }

  @Override
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.applyTv = null;
    target.loopViewPager = null;
    target.timeTv = null;
    target.contentTv = null;
    target.rightWv = null;

    applyTvView.setOnClickListener(null);
    applyTvView = null;
  }
}
