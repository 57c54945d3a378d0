/*
 * Looks up R.id.loop_view_pager under the given root and stores it in
 * ShopBannerView.mLoopViewPager; unbind clears it again and throws if called twice.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.jude.rollviewpager.RollPagerView;

public class ShopBannerView_ViewBinding implements Unbinder {
  private ShopBannerView target;

  @UiThread
  public ShopBannerView_ViewBinding(ShopBannerView target, View source) {
    this.target = target;

    target.mLoopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager, "field 'mLoopViewPager'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBannerView target = this.target;
    // A repeated unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoopViewPager = null;
  }
}
