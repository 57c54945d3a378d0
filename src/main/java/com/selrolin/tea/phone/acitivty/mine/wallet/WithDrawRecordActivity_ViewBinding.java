/*
 * Connects the activity's bound fields to views inside the given root and routes clicks on the two
 * date fields and the search button to the activity's onClick. The constructor looks up each view
 * by id; ButterKnife's Utils calls fail with the given field description when a view is missing or
 * has the wrong type. Each click listener is a DebouncingOnClickListener, which drops a click that
 * follows another too quickly. unbind reverses the work: it nulls the activity's fields and
 * removes the listeners.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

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

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
  private WithDrawRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view; the next two fields do the
   * same for the other two clickable views.
   */
  private View comitTimeView;

  private View searchView;

  private View lateComitView;

  @UiThread
  public WithDrawRecordActivity_ViewBinding(final WithDrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    // The same view fills the field and gets the click listener, so the lookup is done once per
    // clickable view.
    view = Utils.findRequiredView(source, R.id.comit_time, "field 'comit_time' and method 'onClick'");
    target.comit_time = Utils.castView(view, R.id.comit_time, "field 'comit_time'", TextView.class);
    comitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.late_comit, "field 'late_comit' and method 'onClick'");
    target.late_comit = Utils.castView(view, R.id.late_comit, "field 'late_comit'", TextView.class);
    lateComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.empty_ui_ll = Utils.findRequiredViewAsType(source, R.id.empty_ui_ll, "field 'empty_ui_ll'", LinearLayout.class);
    target.list_ll = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'list_ll'", LinearLayout.class);
    target.recyclerView_record = Utils.findRequiredViewAsType(source, R.id.recyclerView_record, "field 'recyclerView_record'", RecyclerView.class);
    target.smoothRefreshLayout_record = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_record, "field 'smoothRefreshLayout_record'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.comit_time = null;
    target.late_comit = null;
    target.search = null;
    target.empty_ui_ll = null;
    target.list_ll = null;
    target.recyclerView_record = null;
    target.smoothRefreshLayout_record = null;

    // Removing the listeners stops clicks from reaching the activity after it has been unbound,
    // and nulling the fields releases the views.
    comitTimeView.setOnClickListener(null);
    comitTimeView = null;
    lateComitView.setOnClickListener(null);
    lateComitView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
