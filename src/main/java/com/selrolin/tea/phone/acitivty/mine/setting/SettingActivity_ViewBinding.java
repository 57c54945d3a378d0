/*
 * Connects SettingActivity to its layout. It looks up the toolbar, the title text, the version
 * text and the logout button in the given root view and stores them in the activity's fields.
 * Clicks on the logout button and on the address, feedback, about and contact rows all go to the
 * activity's single click(View) method, through debouncing listeners. Each clicked view is also
 * kept here so that unbind can remove its listener, and unbind works only once per binding.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnLoginoutView;

  private View settingAddressView;

  private View settingFeedbackView;

  private View settingAboutView;

  private View settingContactView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    // btn_loginout is both a field and a click target, so it is found once, then cast and stored.
    // The four rows further down get only a listener and a reference kept for unbind. The
    // description string names both uses in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btn_loginout' and method 'click'");
    target.btn_loginout = Utils.castView(view, R.id.btn_loginout, "field 'btn_loginout'", Button.class);
    btnLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.setting_version_tv = Utils.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'setting_version_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_address_rl, "method 'click'");
    settingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback_rl, "method 'click'");
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_rl, "method 'click'");
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contact_rl, "method 'click'");
    settingContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is read into a local and its field cleared first, so a second unbind call finds
    // null and throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.btn_loginout = null;
    target.setting_version_tv = null;

    // Listeners are removed before the references are dropped, so a released view no longer calls
    // back into the old activity.
    btnLoginoutView.setOnClickListener(null);
    btnLoginoutView = null;
    settingAddressView.setOnClickListener(null);
    settingAddressView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingContactView.setOnClickListener(null);
    settingContactView = null;
  }
}
