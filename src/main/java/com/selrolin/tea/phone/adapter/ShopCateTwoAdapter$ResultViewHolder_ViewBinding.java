/*
 * Hooks a ShopCateTwoAdapter.ResultViewHolder up to the one name text in its row and lets unbind
 * release it. The constructor must get the inflated row as source, and unbind can run only once.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopCateTwoAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ShopCateTwoAdapter.ResultViewHolder target;

  @UiThread
  public ShopCateTwoAdapter$ResultViewHolder_ViewBinding(ShopCateTwoAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_user_name is missing from the row or is not a TextView, naming the field in the
    // message.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCateTwoAdapter.ResultViewHolder target = this.target;
    // A repeated unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
  }
}
