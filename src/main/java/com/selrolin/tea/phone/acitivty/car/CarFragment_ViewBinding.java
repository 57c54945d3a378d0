/*
 * Connects CarFragment's view fields to views found by id in the given layout. Clicks on
 * checkbox_ll and go_to_account are routed to CarFragment.click through debouncing listeners.
 * unbind nulls the fields and removes both listeners, and it can run only once.
 */
package com.selrolin.tea.phone.acitivty.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private CarFragment target;

  /**
   * Kept only so that unbind can remove its listener; CarFragment has no field for this view.
   */
  private View goToAccountView;

  /**
   * Same view as the fragment's checkbox_ll, kept here so that unbind can remove its listener.
   */
  private View checkboxView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment carFragment, View source) {
    target = carFragment;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    carFragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    carFragment.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    carFragment.f_title_right = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'f_title_right'", TextView.class);
    carFragment.car_empty_ll = Utils.findRequiredViewAsType(source, R.id.car_empty_ll, "field 'car_empty_ll'", LinearLayout.class);
    carFragment.settle_accounts = Utils.findRequiredViewAsType(source, R.id.settle_accounts, "field 'settle_accounts'", TextView.class);
    carFragment.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
    carFragment.count_go = Utils.findRequiredViewAsType(source, R.id.count_go, "field 'count_go'", TextView.class);
    carFragment.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    carFragment.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    // Looked up once, then used both for the field and for the click listener.
    View checkboxLayout = Utils.findRequiredView(source, R.id.checkbox_ll, "field 'checkbox_ll' and method 'click'");
    carFragment.checkbox_ll = Utils.castView(checkboxLayout, R.id.checkbox_ll, "field 'checkbox_ll'", LinearLayout.class);
    checkboxView = checkboxLayout;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // reach click only once.
    checkboxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        carFragment.click(p0);
      }
    });
    carFragment.recyclerView_car = Utils.findRequiredViewAsType(source, R.id.recyclerView_car, "field 'recyclerView_car'", RecyclerView.class);
    carFragment.smoothRefreshLayout_car = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_car, "field 'smoothRefreshLayout_car'", SmoothRefreshLayout.class);
    carFragment.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_to_account, "method 'click'");
    goToAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        carFragment.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.f_title_right = null;
    target.car_empty_ll = null;
    target.settle_accounts = null;
    target.total_count = null;
    target.count_go = null;
    target.pay = null;
    target.checkbox = null;
    target.checkbox_ll = null;
    target.recyclerView_car = null;
    target.smoothRefreshLayout_car = null;
    target.rl_car = null;

    // Removing the listeners drops their references to the fragment held by the views.
    goToAccountView.setOnClickListener(null);
    goToAccountView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
