/*
 * Connects LoginActivity's view fields and its click() handler to the inflated layout, and undoes
 * that in unbind(). The constructor looks up each required view by id, casts it to the field's
 * type and assigns it on the target. For the seven clickable views it also keeps the view in a
 * private field and sets a listener that forwards to target.click(). unbind() may run only once:
 * it nulls the target's fields, removes the listeners and clears the stored views.
 */
package com.selrolin.tea.phone.acitivty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The seven View fields hold the clickable views so that unbind() can remove their listeners
   * later.
   */
  private View view2131296600;

  private View view2131296598;

  private View view2131296332;

  private View view2131296607;

  private View view2131296606;

  private View view2131296604;

  private View view2131296334;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view has another type, the lookup throws an
    // exception naming the field, so a mismatched layout fails at bind time.
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.login_identify = Utils.findRequiredViewAsType(source, R.id.login_identify, "field 'login_identify'", EditText.class);
    // For clickable views, lookup and cast are split so the untyped view can be stored and given a
    // listener; the description names both the field and the click method for error messages.
    view = Utils.findRequiredView(source, R.id.login_get_indentify, "field 'login_get_indentify' and method 'click'");
    target.login_get_indentify = Utils.castView(view, R.id.login_get_indentify, "field 'login_get_indentify'", Button.class);
    view2131296600 = view;
    // DebouncingOnClickListener filters rapid repeated clicks and then calls doClick, which passes
    // the view to click() so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'click'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.login_clear_iv, "field 'login_clear_iv' and method 'click'");
    target.login_clear_iv = Utils.castView(view, R.id.login_clear_iv, "field 'login_clear_iv'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'click'");
    target.btn_regist = Utils.castView(view, R.id.btn_regist, "field 'btn_regist'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'login_qq' and method 'click'");
    target.login_qq = Utils.castView(view, R.id.login_qq, "field 'login_qq'", LinearLayout.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "field 'login_wx' and method 'click'");
    target.login_wx = Utils.castView(view, R.id.login_wx, "field 'login_wx'", LinearLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sina, "field 'login_sina' and method 'click'");
    target.login_sina = Utils.castView(view, R.id.login_sina, "field 'login_sina'", LinearLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the unbound layout.
    target.login_phone = null;
    target.login_identify = null;
    target.login_get_indentify = null;
    target.btn_login = null;
    target.f_title_tv = null;
    target.toolbar = null;
    target.login_clear_iv = null;
    target.btn_regist = null;
    target.login_qq = null;
    target.login_wx = null;
    target.login_sina = null;

    // Each stored view loses its listener, so it no longer calls back into the activity.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
