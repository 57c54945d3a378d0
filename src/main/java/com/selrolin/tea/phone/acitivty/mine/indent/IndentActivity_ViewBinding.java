/*
 * Connects IndentActivity's six view fields to views in its layout, and disconnects them again.
 * The constructor looks up each id in source with Utils.findRequiredViewAsType, which needs the
 * view to exist with the given type. The quoted field text names the field in the error raised
 * when a view is missing. unbind sets target and every field back to null.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class IndentActivity_ViewBinding implements Unbinder {
  private IndentActivity target;

  @UiThread
  public IndentActivity_ViewBinding(IndentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.recyclerView_intor = Utils.findRequiredViewAsType(source, R.id.recyclerView_intor, "field 'recyclerView_intor'", RecyclerView.class);
    target.recyclerView_indent = Utils.findRequiredViewAsType(source, R.id.recyclerView_indent, "field 'recyclerView_indent'", RecyclerView.class);
    target.smoothRefreshLayout_indent = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_indent, "field 'smoothRefreshLayout_indent'", SmoothRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndentActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to the layout's views.
    target.toolbar = null;
    target.f_title_tv = null;
    target.recyclerView_intor = null;
    target.recyclerView_indent = null;
    target.smoothRefreshLayout_indent = null;
    target.ll_nodata = null;
  }
}
