/*
 * Wires a RCChannelAdapter.ResultViewHolder to the image and title views in its item layout, and
 * later releases them. The constructor must run first, with the inflated item view as source, and
 * unbind may then be called exactly once.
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

public class RCChannelAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private RCChannelAdapter.ResultViewHolder target;

  @UiThread
  public RCChannelAdapter$ResultViewHolder_ViewBinding(RCChannelAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name appears in that error message.
    target.givImage = Utils.findRequiredViewAsType(source, R.id.giv_image, "field 'givImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCChannelAdapter.ResultViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's view fields are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givImage = null;
    target.tvTitle = null;
  }
}
