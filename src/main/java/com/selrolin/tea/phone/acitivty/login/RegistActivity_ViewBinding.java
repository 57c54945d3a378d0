/*
 * Connects a RegistActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id inside source, casts it to the field's declared
 * type and stores it on the activity. Four clickable views (identify-code button, login button,
 * clear icon, register text) also get a ButterKnife debouncing listener that forwards to the
 * single target.click method, so click has to tell them apart by v.getId(). Those four views are
 * also kept in this object's own fields so that unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.selrolin.tea.phone.acitivty.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private RegistActivity target;

  private View loginGetIndentifyView;

  private View btnLoginView;

  private View loginClearView;

  private View btnRegistView;

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with an exception quoting the description string when the
    // id is absent from source or the view has another type, so a layout missing any of these ids
    // breaks binding at construction.
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.login_identify = Utils.findRequiredViewAsType(source, R.id.login_identify, "field 'login_identify'", EditText.class);
    target.login_invatation_et = Utils.findRequiredViewAsType(source, R.id.login_invatation_et, "field 'login_invatation_et'", EditText.class);
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.login_get_indentify, "field 'login_get_indentify' and method 'click'");
    target.login_get_indentify = Utils.castView(view, R.id.login_get_indentify, "field 'login_get_indentify'", Button.class);
    loginGetIndentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'click'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.login_clear_iv, "field 'login_clear_iv' and method 'click'");
    target.login_clear_iv = Utils.castView(view, R.id.login_clear_iv, "field 'login_clear_iv'", ImageView.class);
    loginClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'click'");
    target.btn_regist = Utils.castView(view, R.id.btn_regist, "field 'btn_regist'", TextView.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.activityTv = Utils.findRequiredViewAsType(source, R.id.activity_tv, "field 'activityTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Copying into a local and nulling this.target before clearing makes a second unbind throw
    // instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phone = null;
    target.login_identify = null;
    target.login_invatation_et = null;
    target.login_get_indentify = null;
    target.btn_login = null;
    target.f_title_tv = null;
    target.toolbar = null;
    target.login_clear_iv = null;
    target.btn_regist = null;
    target.activityTv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    loginGetIndentifyView.setOnClickListener(null);
    loginGetIndentifyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    loginClearView.setOnClickListener(null);
    loginClearView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
  }
}
