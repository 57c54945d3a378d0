/*
 * Connects LogisticsDetailActivity's three view fields to views in its layout with
 * Utils.findRequiredViewAsType, which needs each id to resolve to a view of the given type. unbind
 * sets target and the fields back to null.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity target;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    // The null check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.traceRv = null;
  }
}
