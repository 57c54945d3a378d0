/*
 * Connects the ten view fields of the cart row holder to their views in the row layout, and clears
 * those fields again on unbind. The constructor looks up each id under the given source view and
 * casts the view to the field's type. unbind nulls the holder reference before clearing the
 * fields, so a second call throws instead of running twice.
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

public class CarAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CarAdapter.ResultViewHolder target;

  @UiThread
  public CarAdapter$ResultViewHolder_ViewBinding(CarAdapter.ResultViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.good_img = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'good_img'", ImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
    target.number_type = Utils.findRequiredViewAsType(source, R.id.number_type, "field 'number_type'", TextView.class);
    target.ago_price = Utils.findRequiredViewAsType(source, R.id.ago_price, "field 'ago_price'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    // Field names and ids differ here: down is the count-reduce layout and up is the count-plus
    // layout.
    target.down = Utils.findRequiredViewAsType(source, R.id.count_reduce_ll, "field 'down'", LinearLayout.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.count_plus_ll, "field 'up'", LinearLayout.class);
    target.numbers = Utils.findRequiredViewAsType(source, R.id.numbers, "field 'numbers'", TextView.class);
    target.checkbox_ll = Utils.findRequiredViewAsType(source, R.id.checkbox_ll, "field 'checkbox_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarAdapter.ResultViewHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.checkbox = null;
    target.good_img = null;
    target.good_name = null;
    target.number_type = null;
    target.ago_price = null;
    target.current_price = null;
    target.down = null;
    target.up = null;
    target.numbers = null;
    target.checkbox_ll = null;
  }
}
