/*
 * Binds the label text and the underline view of an order indicator row to its holder, and nulls
 * both again on unbind; a second unbind throws.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class MyOrderAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ResultViewHolder target;

  @UiThread
  public MyOrderAdapter$ResultViewHolder_ViewBinding(MyOrderAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The underline is used as a plain View, so it is looked up without a type cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MyOrderAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.line = null;
  }
}
