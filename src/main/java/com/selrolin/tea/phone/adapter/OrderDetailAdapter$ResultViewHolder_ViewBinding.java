/*
 * Binds the seven views of an order-detail product row to the holder's fields when constructed,
 * and nulls them on unbind so the holder drops its view references.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class OrderDetailAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ResultViewHolder target;

  @UiThread
  public OrderDetailAdapter$ResultViewHolder_ViewBinding(OrderDetailAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type. It throws when
    // the id is missing or the type differs, so the inflated row must hold all seven ids.
    target.good_img = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'good_img'", ImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
    target.number_type = Utils.findRequiredViewAsType(source, R.id.number_type, "field 'number_type'", TextView.class);
    target.ago_price = Utils.findRequiredViewAsType(source, R.id.ago_price, "field 'ago_price'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // eval has package access in the holder, which this class can assign because both sit in the
    // same package.
    target.eval = Utils.findRequiredViewAsType(source, R.id.eval, "field 'eval'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the null check and throws.
    this.target = null;

    target.good_img = null;
    target.good_name = null;
    target.number_type = null;
    target.ago_price = null;
    target.current_price = null;
    target.count = null;
    target.eval = null;
  }
}
