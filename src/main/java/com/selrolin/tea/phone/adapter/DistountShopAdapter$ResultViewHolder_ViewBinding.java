/*
 * Shows how the six view fields of DistountShopAdapter.ResultViewHolder are tied to the views of
 * one inflated item_shop row, and later untied. The constructor looks up each id under the given
 * source view and casts it to the field's type. unbind then nulls the same fields and works only
 * once per binding.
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
import com.selrolin.tea.phone.util.view.CountDownView;

public class DistountShopAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private DistountShopAdapter.ResultViewHolder target;

  @UiThread
  public DistountShopAdapter$ResultViewHolder_ViewBinding(DistountShopAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing under source or the view has another
    // type, so the row layout must hold all six ids with these widget types. The quoted field name
    // appears in that error.
    target.shop_ico_iv = Utils.findRequiredViewAsType(source, R.id.shop_ico_iv, "field 'shop_ico_iv'", ImageView.class);
    target.shop_time_ll = Utils.findRequiredViewAsType(source, R.id.shop_time_ll, "field 'shop_time_ll'", LinearLayout.class);
    target.item_countdown = Utils.findRequiredViewAsType(source, R.id.item_countdown, "field 'item_countdown'", CountDownView.class);
    target.shop_title_tv = Utils.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'shop_title_tv'", TextView.class);
    target.shop_pay_tv = Utils.findRequiredViewAsType(source, R.id.shop_pay_tv, "field 'shop_pay_tv'", TextView.class);
    target.shop_pay_next_tv = Utils.findRequiredViewAsType(source, R.id.shop_pay_next_tv, "field 'shop_pay_next_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DistountShopAdapter.ResultViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_ico_iv = null;
    target.shop_time_ll = null;
    target.item_countdown = null;
    target.shop_title_tv = null;
    target.shop_pay_tv = null;
    target.shop_pay_next_tv = null;
  }
}
