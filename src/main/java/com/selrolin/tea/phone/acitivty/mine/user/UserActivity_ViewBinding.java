/*
 * Connects UserActivity's annotated view fields and its click method to views in a given root
 * view. The constructor looks up each required view, assigns eight fields, and puts a debouncing
 * listener on six clickable views that all forward to target.click. unbind reverses this once,
 * clearing the fields and listeners, and throws if it is called again.
 */
package com.selrolin.tea.phone.acitivty.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private UserActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  private View viewMainUserHead;

  private View viewMainUserNickname;

  private View viewMainUserSex;

  private View viewMainUserLevel;

  private View viewSettingIntegralRl;

  private View viewQuestion;

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes the lookup fail, and the quoted field name is
    // used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.user_iv_head = Utils.findRequiredViewAsType(source, R.id.user_iv_head, "field 'user_iv_head'", ImageView.class);
    target.setting_nick_tv = Utils.findRequiredViewAsType(source, R.id.setting_nick_tv, "field 'setting_nick_tv'", TextView.class);
    target.setting_sex_tv = Utils.findRequiredViewAsType(source, R.id.setting_sex_tv, "field 'setting_sex_tv'", TextView.class);
    target.setting_level_tv = Utils.findRequiredViewAsType(source, R.id.setting_level_tv, "field 'setting_level_tv'", TextView.class);
    target.setting_integral_tv = Utils.findRequiredViewAsType(source, R.id.setting_integral_tv, "field 'setting_integral_tv'", TextView.class);
    target.user_money = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'user_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_user_head, "method 'click'");
    viewMainUserHead = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_nickname, "method 'click'");
    viewMainUserNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_sex, "method 'click'");
    viewMainUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_level, "method 'click'");
    viewMainUserLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_integral_rl, "method 'click'");
    viewSettingIntegralRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The help icon goes to the same click method, where its id selects showQuestionDialog.
    view = Utils.findRequiredView(source, R.id.question, "method 'click'");
    viewQuestion = view;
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
    UserActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field references lets the activity's views be collected after unbinding.
    target.toolbar = null;
    target.f_title_tv = null;
    target.user_iv_head = null;
    target.setting_nick_tv = null;
    target.setting_sex_tv = null;
    target.setting_level_tv = null;
    target.setting_integral_tv = null;
    target.user_money = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // target through the anonymous listener.
    viewMainUserHead.setOnClickListener(null);
    viewMainUserHead = null;
    viewMainUserNickname.setOnClickListener(null);
    viewMainUserNickname = null;
    viewMainUserSex.setOnClickListener(null);
    viewMainUserSex = null;
    viewMainUserLevel.setOnClickListener(null);
    viewMainUserLevel = null;
    viewSettingIntegralRl.setOnClickListener(null);
    viewSettingIntegralRl = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
