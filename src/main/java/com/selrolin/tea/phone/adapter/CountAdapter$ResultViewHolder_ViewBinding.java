/*
 * Connects the five view fields of the bill row holder to their views by id, and clears them on
 * unbind. A null target marks the binding as already cleared, so a repeated unbind throws.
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

public class CountAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null only between construction and the first unbind.
   */
  private CountAdapter.ResultViewHolder target;

  @UiThread
  public CountAdapter$ResultViewHolder_ViewBinding(CountAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the error names the field.
    target.income_disburse = Utils.findRequiredViewAsType(source, R.id.income_disburse, "field 'income_disburse'", ImageView.class);
    target.count_ll = Utils.findRequiredViewAsType(source, R.id.count_ll, "field 'count_ll'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    CountAdapter.ResultViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income_disburse = null;
    target.count_ll = null;
    target.content = null;
    target.time = null;
    target.money = null;
  }
}
