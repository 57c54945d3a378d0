/*
 * Connects the year-list row holder of ShopCateYearAdapter to its layout. The constructor finds
 * the row's name TextView in the source view and stores it in the holder. unbind clears that
 * field.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopCateYearAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ShopCateYearAdapter.ResultViewHolder target;

  @UiThread
  public ShopCateYearAdapter$ResultViewHolder_ViewBinding(ShopCateYearAdapter.ResultViewHolder target, View source) {
    this.target = target;

    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCateYearAdapter.ResultViewHolder target = this.target;
    // target is set to null on the first unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
  }
}
