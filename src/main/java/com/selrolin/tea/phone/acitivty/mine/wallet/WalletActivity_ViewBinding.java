/*
 * Wires WalletActivity's views from the layout, routes taps on the two withdraw rows to
 * WalletActivity.onClick, and undoes both on unbind. It keeps its own references to the two
 * clickable views so that unbind can detach their listeners after the activity's fields have been
 * cleared.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View withdrawRlView;
  private View withdrawHistoryRlView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // Each clickable row is looked up once and cast into its field, and that same view gets the
    // listener. The debouncing listener ignores a click that follows another too quickly.
    view = Utils.findRequiredView(source, R.id.icon_withdraw_rl, "field 'icon_withdraw_rl' and method 'onClick'");
    target.icon_withdraw_rl = Utils.castView(view, R.id.icon_withdraw_rl, "field 'icon_withdraw_rl'", RelativeLayout.class);
    withdrawRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_withdraw_history_rl, "field 'icon_withdraw_history_rl' and method 'onClick'");
    target.icon_withdraw_history_rl = Utils.castView(view, R.id.icon_withdraw_history_rl, "field 'icon_withdraw_history_rl'", RelativeLayout.class);
    withdrawHistoryRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.money = null;
    target.icon_withdraw_rl = null;
    target.icon_withdraw_history_rl = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    withdrawRlView.setOnClickListener(null);
    withdrawRlView = null;
    withdrawHistoryRlView.setOnClickListener(null);
    withdrawHistoryRlView = null;
  }
}
