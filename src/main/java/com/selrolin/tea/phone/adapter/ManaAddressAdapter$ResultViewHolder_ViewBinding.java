/*
 * Binds the five row views of an address holder to its fields when constructed, and clears them
 * again on unbind so the holder no longer references its views.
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

public class ManaAddressAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private ManaAddressAdapter.ResultViewHolder target;

  /**
   * Each lookup finds the view by id inside source and casts it to the field's type. A missing id
   * or a view of another type makes the lookup throw, so the row layout must contain all five ids.
   */
  @UiThread
  public ManaAddressAdapter$ResultViewHolder_ViewBinding(ManaAddressAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    target.checkbox_tv = Utils.findRequiredViewAsType(source, R.id.checkbox_tv, "field 'checkbox_tv'", ImageView.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManaAddressAdapter.ResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the null check above and
    // throws instead of running twice.
    this.target = null;

    target.receiver = null;
    target.phone_number = null;
    target.address_detail = null;
    target.checkbox_tv = null;
    target.ll_root_view = null;
  }
}
