/*
 * Connects the order confirmation screen's annotated fields to the views in its layout and routes
 * clicks on the address row and the submit button to target.click. The constructor looks up each
 * view by id and fails at once if a required view is missing or has the wrong type. unbind clears
 * every field and both click listeners, and can be called only once per instance.
 */
package com.selrolin.tea.phone.acitivty.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings have already been released.
   */
  private OrderSureActivity target;

  /**
   * Kept so unbind can detach the click listener from the address row.
   */
  private View selectAddressView;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View goToAccountView;

  /**
   * Each clickable view is found once with findRequiredView and then cast, so the same View both
   * fills the field and receives the listener. DebouncingOnClickListener ignores further taps
   * until the main thread has handled the current one, which limits repeated submissions from
   * quick double taps.
   */
  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.select_address = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'select_address'", LinearLayout.class);
    target.select_address_empty_rl = Utils.findRequiredViewAsType(source, R.id.select_address_empty_rl, "field 'select_address_empty_rl'", RelativeLayout.class);
    target.linkman = Utils.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.receiver_address = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiver_address'", TextView.class);
    target.smoothRefreshLayout_order_detail = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_order_detail, "field 'smoothRefreshLayout_order_detail'", SmoothRefreshLayout.class);
    target.recyclerView_order_detail = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_detail, "field 'recyclerView_order_detail'", RecyclerView.class);
    target.select_address_rl = Utils.findRequiredViewAsType(source, R.id.select_address_rl, "field 'select_address_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_address_ll, "field 'select_address_ll' and method 'click'");
    target.select_address_ll = Utils.castView(view, R.id.select_address_ll, "field 'select_address_ll'", LinearLayout.class);
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'tv_delivery'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.total_purchases = Utils.findRequiredViewAsType(source, R.id.total_purchases, "field 'total_purchases'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.select_img = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'select_img'", ImageView.class);
    target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
    target.freight_ll = Utils.findRequiredViewAsType(source, R.id.freight_ll, "field 'freight_ll'", RelativeLayout.class);
    target.count_go = Utils.findRequiredViewAsType(source, R.id.count_go, "field 'count_go'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_account, "field 'go_to_account' and method 'click'");
    target.go_to_account = Utils.castView(view, R.id.go_to_account, "field 'go_to_account'", LinearLayout.class);
    goToAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * target is read and set to null before anything else, so a second call finds null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.select_address = null;
    target.select_address_empty_rl = null;
    target.linkman = null;
    target.phone_number = null;
    target.receiver_address = null;
    target.smoothRefreshLayout_order_detail = null;
    target.recyclerView_order_detail = null;
    target.select_address_rl = null;
    target.select_address_ll = null;
    target.tv_delivery = null;
    target.remark = null;
    target.total_purchases = null;
    target.count_tv = null;
    target.select_img = null;
    target.total_count = null;
    target.freight_ll = null;
    target.count_go = null;
    target.go_to_account = null;

    // Removing the listeners stops the views from reaching the activity through the click
    // callbacks after unbinding.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    goToAccountView.setOnClickListener(null);
    goToAccountView = null;
  }
}
