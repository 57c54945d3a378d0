/*
 * Connects a SearchShopAdapter.ResultViewHolder to the seven views of its shop item: cover image,
 * time bar, countdown view, title, two price texts and the root layout. The constructor looks each
 * one up in the inflated item view and writes it into the holder's fields. unbind releases them
 * and can run only once, after which those fields are null.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.CountDownView;

public class SearchShopAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private SearchShopAdapter.ResultViewHolder target;

  @UiThread
  public SearchShopAdapter$ResultViewHolder_ViewBinding(SearchShopAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view found is not of the
    // requested class, naming the field in the message; the countdown is cast to the app's
    // CountDownView.
    target.shop_ico_iv = Utils.findRequiredViewAsType(source, R.id.shop_ico_iv, "field 'shop_ico_iv'", ImageView.class);
    target.shop_time_ll = Utils.findRequiredViewAsType(source, R.id.shop_time_ll, "field 'shop_time_ll'", LinearLayout.class);
    target.item_countdown = Utils.findRequiredViewAsType(source, R.id.item_countdown, "field 'item_countdown'", CountDownView.class);
    target.shop_title_tv = Utils.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'shop_title_tv'", TextView.class);
    target.shop_pay_tv = Utils.findRequiredViewAsType(source, R.id.shop_pay_tv, "field 'shop_pay_tv'", TextView.class);
    target.shop_pay_next_tv = Utils.findRequiredViewAsType(source, R.id.shop_pay_next_tv, "field 'shop_pay_next_tv'", TextView.class);
    target.root_rl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopAdapter.ResultViewHolder target = this.target;
    // Clearing target before the fields means any second call reaches this throw instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_ico_iv = null;
    target.shop_time_ll = null;
    target.item_countdown = null;
    target.shop_title_tv = null;
    target.shop_pay_tv = null;
    target.shop_pay_next_tv = null;
    target.root_rl = null;
  }
}
