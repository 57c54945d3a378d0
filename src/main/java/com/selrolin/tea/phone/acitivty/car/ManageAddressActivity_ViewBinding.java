/*
 * Fills ManageAddressActivity's five view fields by id from the given layout and clears them again
 * in unbind, which can run only once. No click listeners are attached here; the activity installs
 * its own.
 */
package com.selrolin.tea.phone.acitivty.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ManageAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ManageAddressActivity target;

  @UiThread
  public ManageAddressActivity_ViewBinding(ManageAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.f_title_right = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'f_title_right'", TextView.class);
    target.recyclerView_address = Utils.findRequiredViewAsType(source, R.id.recyclerView_address, "field 'recyclerView_address'", RecyclerView.class);
    target.smoothRefreshLayout_address = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_address, "field 'smoothRefreshLayout_address'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageAddressActivity target = this.target;
    // Throws IllegalStateException on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.f_title_right = null;
    target.recyclerView_address = null;
    target.smoothRefreshLayout_address = null;
  }
}
