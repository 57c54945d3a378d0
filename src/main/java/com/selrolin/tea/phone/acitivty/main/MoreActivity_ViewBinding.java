/*
 * Binds the views of MoreActivity. The constructor looks up each id in source and stores the view
 * in the activity's package-visible fields, using ButterKnife's required-view lookups, which throw
 * if a view is missing or has the wrong type. unbind sets those fields back to null and detaches
 * the binding. Calling unbind a second time throws IllegalStateException.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.recyclerViewActivity = Utils.findRequiredViewAsType(source, R.id.recyclerView_activity, "field 'recyclerViewActivity'", RecyclerView.class);
    target.smoothRefreshLayoutActivity = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_activity, "field 'smoothRefreshLayoutActivity'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.recyclerViewActivity = null;
    target.smoothRefreshLayoutActivity = null;
  }
}
