/*
 * Binds BankPopup's ListView field from the inflated content view and clears it again on unbind.
 * ButterKnife.bind in the BankPopup constructor creates one of these.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class BankPopup_ViewBinding implements Unbinder {
  private BankPopup target;

  @UiThread
  public BankPopup_ViewBinding(BankPopup target, View source) {
    this.target = target;

    target.class_recyclerview = Utils.findRequiredViewAsType(source, R.id.class_recyclerview, "field 'class_recyclerview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankPopup target = this.target;
    // A second unbind call fails here, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_recyclerview = null;
  }
}
