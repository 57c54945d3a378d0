/*
 * Connects SharePopupWindow's five bound fields to views under a given root and forwards their
 * clicks to target.onClick; unbind reverses this once.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class SharePopupWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked to reject a repeated unbind.
   */
  private SharePopupWindow target;

  private View share_sina;

  private View share_friend;

  private View share_qq;

  private View share_wx;

  private View tv_confim;

  @UiThread
  public SharePopupWindow_ViewBinding(final SharePopupWindow target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing under source, so the
    // layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.share_sina, "field 'share_sina' and method 'onClick'");
    target.share_sina = Utils.castView(view, R.id.share_sina, "field 'share_sina'", LinearLayout.class);
    // Kept here as well as on the target, so unbind can still detach the listener after the
    // target's field is nulled.
    share_sina = view;
    // Debounced: a click arriving while the previous one is still pending is dropped before it
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend, "field 'share_friend' and method 'onClick'");
    target.share_friend = Utils.castView(view, R.id.share_friend, "field 'share_friend'", LinearLayout.class);
    share_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'share_qq' and method 'onClick'");
    target.share_qq = Utils.castView(view, R.id.share_qq, "field 'share_qq'", LinearLayout.class);
    share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "field 'share_wx' and method 'onClick'");
    target.share_wx = Utils.castView(view, R.id.share_wx, "field 'share_wx'", LinearLayout.class);
    share_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'tv_confim' and method 'onClick'");
    target.tv_confim = Utils.castView(view, R.id.tv_confim, "field 'tv_confim'", TextView.class);
    tv_confim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopupWindow target = this.target;
    // target is cleared first, so any second unbind fails here and not on the already-null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_sina = null;
    target.share_friend = null;
    target.share_qq = null;
    target.share_wx = null;
    target.tv_confim = null;

    // Removing each listener drops the reference these views hold to the popup.
    share_sina.setOnClickListener(null);
    share_sina = null;

    share_friend.setOnClickListener(null);
    share_friend = null;

    share_qq.setOnClickListener(null);
    share_qq = null;

    share_wx.setOnClickListener(null);
    share_wx = null;

    tv_confim.setOnClickListener(null);
    tv_confim = null;
  }
}
