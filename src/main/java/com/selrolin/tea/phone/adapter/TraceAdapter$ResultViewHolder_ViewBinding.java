/*
 * Connects TraceAdapter's tracking row holder to its views. The constructor finds the time and
 * station TextViews, the dot ImageView and the two plain line Views by id in the source view.
 * unbind clears target first, throwing on a repeat call, and then nulls all five fields.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class TraceAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private TraceAdapter.ResultViewHolder target;

  @UiThread
  public TraceAdapter$ResultViewHolder_ViewBinding(TraceAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.acceptTimeTv = Utils.findRequiredViewAsType(source, R.id.accept_time_tv, "field 'acceptTimeTv'", TextView.class);
    target.acceptStationTv = Utils.findRequiredViewAsType(source, R.id.accept_station_tv, "field 'acceptStationTv'", TextView.class);
    // dotIv must be set here because the holder's constructor reads its drawable right after
    // ButterKnife.bind returns, to keep as the default dot.
    target.dotIv = Utils.findRequiredViewAsType(source, R.id.dot_iv, "field 'dotIv'", ImageView.class);
    target.dividerLineView = Utils.findRequiredView(source, R.id.divider_line_view, "field 'dividerLineView'");
    target.timeLineView = Utils.findRequiredView(source, R.id.time_line_view, "field 'timeLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TraceAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptTimeTv = null;
    target.acceptStationTv = null;
    target.dotIv = null;
    target.dividerLineView = null;
    target.timeLineView = null;
  }
}
