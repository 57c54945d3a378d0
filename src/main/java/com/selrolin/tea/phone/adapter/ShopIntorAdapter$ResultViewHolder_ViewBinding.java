/*
 * Connects ShopIntorAdapter's category row holder to its views. The constructor finds the name
 * TextView, cast to its type, and the plain underline View by id in the source view. unbind clears
 * target first, so a repeat call throws, then nulls both fields.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopIntorAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ShopIntorAdapter.ResultViewHolder target;

  @UiThread
  public ShopIntorAdapter$ResultViewHolder_ViewBinding(ShopIntorAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // line stays an uncast View because the holder only sets its background colour.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIntorAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.line = null;
  }
}
