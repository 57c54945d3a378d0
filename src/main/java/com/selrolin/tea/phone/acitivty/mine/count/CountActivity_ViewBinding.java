/*
 * Binds CountActivity's annotated fields to views inside the source view. Clicks on the start
 * date, the end date and the search view all go to the activity's single onClick, each through a
 * debouncing listener. Each clickable view is also kept in a field of its own so unbind can detach
 * its listener. unbind nulls all nine bound fields and throws if it is called a second time.
 */
package com.selrolin.tea.phone.acitivty.mine.count;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  /**
   * Holds the start date view so unbind can remove its listener. The two fields after it do the
   * same for the end date and search views.
   */
  private View comitTimeView;

  private View lateComitView;

  private View searchView;

  /**
   * Each required lookup fails when its id is absent from source. The quoted string names the
   * field in that failure.
   */
  @UiThread
  public CountActivity_ViewBinding(final CountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    // All three clickable views call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.comit_time, "field 'comit_time' and method 'onClick'");
    target.comit_time = Utils.castView(view, R.id.comit_time, "field 'comit_time'", TextView.class);
    comitTimeView = view;
    // The debouncing listener lets one click through and ignores repeats until it has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.late_comit, "field 'late_comit' and method 'onClick'");
    target.late_comit = Utils.castView(view, R.id.late_comit, "field 'late_comit'", TextView.class);
    lateComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empty_ui_ll = Utils.findRequiredViewAsType(source, R.id.empty_ui_ll, "field 'empty_ui_ll'", LinearLayout.class);
    target.list_ll = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'list_ll'", LinearLayout.class);
    target.recyclerView_count = Utils.findRequiredViewAsType(source, R.id.recyclerView_count, "field 'recyclerView_count'", RecyclerView.class);
    target.smoothRefreshLayout_count = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_count, "field 'smoothRefreshLayout_count'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the guard above instead of working on
    // released fields.
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.comit_time = null;
    target.late_comit = null;
    target.search = null;
    target.empty_ui_ll = null;
    target.list_ll = null;
    target.recyclerView_count = null;
    target.smoothRefreshLayout_count = null;

    // Removing these listeners drops their captured reference to the activity.
    comitTimeView.setOnClickListener(null);
    comitTimeView = null;
    lateComitView.setOnClickListener(null);
    lateComitView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
