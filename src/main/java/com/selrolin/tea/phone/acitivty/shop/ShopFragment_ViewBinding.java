/*
 * Binds ShopFragment's annotated fields to views found under the given root and routes taps on the
 * search row to ShopFragment.click. The constructor fills every field and attaches the listener.
 * unbind reverses both and can run only once.
 */
package com.selrolin.tea.phone.acitivty.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View musicSearchLlView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails at bind time.
    target.musicSearchIv = Utils.findRequiredViewAsType(source, R.id.music_search_iv, "field 'musicSearchIv'", ImageView.class);
    target.musicSearchText = Utils.findRequiredViewAsType(source, R.id.music_search_text, "field 'musicSearchText'", TextView.class);
    target.musicSearchRl = Utils.findRequiredViewAsType(source, R.id.music_search_rl, "field 'musicSearchRl'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
    target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.recyclerView_intor = Utils.findRequiredViewAsType(source, R.id.recyclerView_intor, "field 'recyclerView_intor'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_shop, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click target, so the description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.music_search_ll, "field 'music_search_ll' and method 'click'");
    target.music_search_ll = Utils.castView(view, R.id.music_search_ll, "field 'music_search_ll'", RelativeLayout.class);
    musicSearchLlView = view;
    // DebouncingOnClickListener drops taps that arrive too close together before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicSearchIv = null;
    target.musicSearchText = null;
    target.musicSearchRl = null;
    target.frameLayout = null;
    target.ivPlaceholderImage = null;
    target.tvPlaceholderTip = null;
    target.rlRootView = null;
    target.recyclerView_intor = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.music_search_ll = null;
    target.ll_nodata = null;

    // Removing the listener stops a later tap from reaching a fragment whose views have been
    // cleared.
    musicSearchLlView.setOnClickListener(null);
    musicSearchLlView = null;
  }
}
