/*
 * Connects ShippingAddressActivity to its layout. It looks up six views in the given root, the
 * toolbar, title, placeholder, list container, RecyclerView and refresh layout, and assigns them
 * to the activity's fields. Clicks on the add_address view go to the activity's onClick through a
 * debouncing listener. unbind clears all of this once.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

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

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  private View addAddressView;

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.empty_icon_ll = Utils.findRequiredViewAsType(source, R.id.empty_icon_ll, "field 'empty_icon_ll'", LinearLayout.class);
    target.list_ll = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'list_ll'", LinearLayout.class);
    target.recyclerView_address = Utils.findRequiredViewAsType(source, R.id.recyclerView_address, "field 'recyclerView_address'", RecyclerView.class);
    target.smoothRefreshLayout_address = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_address, "field 'smoothRefreshLayout_address'", SmoothRefreshLayout.class);
    // add_address has no field in the activity, so the view is kept only here, so that unbind can
    // remove its listener. The description string appears in the exception thrown if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.add_address, "method 'onClick'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressActivity target = this.target;
    // The target field is cleared before the views are released, so calling unbind twice throws
    // rather than releasing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.empty_icon_ll = null;
    target.list_ll = null;
    target.recyclerView_address = null;
    target.smoothRefreshLayout_address = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
