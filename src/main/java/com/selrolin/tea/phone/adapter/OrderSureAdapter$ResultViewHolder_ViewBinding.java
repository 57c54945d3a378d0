/*
 * Binds the seven views of an order-confirmation row to the holder's fields when constructed, and
 * nulls them on unbind so the holder no longer holds its views.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class OrderSureAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private OrderSureAdapter.ResultViewHolder target;

  @UiThread
  public OrderSureAdapter$ResultViewHolder_ViewBinding(OrderSureAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Each view is found by id within source and cast to the field's type. A missing id or a
    // mismatched type throws, so the row layout needs all seven ids.
    target.good_img = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'good_img'", ImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
    target.number_type = Utils.findRequiredViewAsType(source, R.id.number_type, "field 'number_type'", TextView.class);
    target.ago_price = Utils.findRequiredViewAsType(source, R.id.ago_price, "field 'ago_price'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    target.numbers = Utils.findRequiredViewAsType(source, R.id.numbers, "field 'numbers'", TextView.class);
    target.current_price1 = Utils.findRequiredViewAsType(source, R.id.current_price1, "field 'current_price1'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSureAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a second unbind fail the check above and throw rather than clear
    // the fields twice.
    this.target = null;

    target.good_img = null;
    target.good_name = null;
    target.number_type = null;
    target.ago_price = null;
    target.current_price = null;
    target.numbers = null;
    target.current_price1 = null;
  }
}
