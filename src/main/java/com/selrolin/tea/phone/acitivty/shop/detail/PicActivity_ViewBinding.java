/*
 * Binds PicActivity's viewPager to the HackyViewPager with id view_pager, failing if that view is
 * missing or of another type. unbind clears both the field and its own target reference.
 */
package com.selrolin.tea.phone.acitivty.shop.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.HackyViewPager;

public class PicActivity_ViewBinding implements Unbinder {
  private PicActivity target;

  @UiThread
  public PicActivity_ViewBinding(PicActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
