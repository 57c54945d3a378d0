/*
 * ButterKnife binding for ShopdetailCommonView. The constructor finds each of the six views in the
 * inflated source by id, checks its type and assigns it to the target's public field. unbind nulls
 * those fields and forgets the target, so it may be called only once.
 */
package com.selrolin.tea.phone.util.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopdetailCommonView_ViewBinding implements Unbinder {
  private ShopdetailCommonView target;

  @UiThread
  public ShopdetailCommonView_ViewBinding(ShopdetailCommonView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field text goes into that error message.
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_shop_preferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_preferentialPrice, "field 'tv_shop_preferentialPrice'", TextView.class);
    target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
    target.tv_shop_express = Utils.findRequiredViewAsType(source, R.id.tv_shop_express, "field 'tv_shop_express'", TextView.class);
    target.shop_detail_choice = Utils.findRequiredViewAsType(source, R.id.shop_detail_choice, "field 'shop_detail_choice'", RelativeLayout.class);
    target.wv_shop_detail = Utils.findRequiredViewAsType(source, R.id.wv_shop_detail, "field 'wv_shop_detail'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopdetailCommonView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer references the holder.
    this.target = null;

    // Nulling the fields drops the holder's references to the header views.
    target.tv_shop_title = null;
    target.tv_shop_preferentialPrice = null;
    target.tv_shop_price = null;
    target.tv_shop_express = null;
    target.shop_detail_choice = null;
    target.wv_shop_detail = null;
  }
}
