/*
 * Attaches a ShopCateIntorAdapter.ResultViewHolder to its name text and the line view beneath it,
 * and detaches them on unbind. The constructor needs the inflated item view as source, and unbind
 * may be called only once.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopCateIntorAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ShopCateIntorAdapter.ResultViewHolder target;

  @UiThread
  public ShopCateIntorAdapter$ResultViewHolder_ViewBinding(ShopCateIntorAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The line is looked up as a plain View with no type check, since only its background is
    // changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCateIntorAdapter.ResultViewHolder target = this.target;
    // Throws on a repeated unbind because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.line = null;
  }
}
