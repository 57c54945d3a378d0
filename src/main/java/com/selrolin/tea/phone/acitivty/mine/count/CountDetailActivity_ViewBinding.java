/*
 * Binds the views of CountDetailActivity's layout to its fields and clears them again. The
 * constructor looks up fourteen views by id in the given source view and casts each to its field
 * type. unbind() nulls the same fields and drops the held activity, so unbind may run only once
 * per binding.
 */
package com.selrolin.tea.phone.acitivty.mine.count;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class CountDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CountDetailActivity target;

  @UiThread
  public CountDetailActivity_ViewBinding(CountDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class. The quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.count_integral_tv = Utils.findRequiredViewAsType(source, R.id.count_integral_tv, "field 'count_integral_tv'", TextView.class);
    target.transaction_amount_tv = Utils.findRequiredViewAsType(source, R.id.transaction_amount_tv, "field 'transaction_amount_tv'", TextView.class);
    target.type_transaction_tv = Utils.findRequiredViewAsType(source, R.id.type_transaction_tv, "field 'type_transaction_tv'", TextView.class);
    target.count_explain_tv = Utils.findRequiredViewAsType(source, R.id.count_explain_tv, "field 'count_explain_tv'", TextView.class);
    target.name_store_name = Utils.findRequiredViewAsType(source, R.id.name_store_name, "field 'name_store_name'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.friend_nickname_tv = Utils.findRequiredViewAsType(source, R.id.friend_nickname_tv, "field 'friend_nickname_tv'", TextView.class);
    // The four RelativeLayout rows are bound the same way as the text views, only with
    // RelativeLayout as the expected class.
    target.good_name_rl = Utils.findRequiredViewAsType(source, R.id.good_name_rl, "field 'good_name_rl'", RelativeLayout.class);
    target.setting_integral_rl = Utils.findRequiredViewAsType(source, R.id.setting_integral_rl, "field 'setting_integral_rl'", RelativeLayout.class);
    target.friend_nickname_rl = Utils.findRequiredViewAsType(source, R.id.friend_nickname_rl, "field 'friend_nickname_rl'", RelativeLayout.class);
    target.order_number_rl = Utils.findRequiredViewAsType(source, R.id.order_number_rl, "field 'order_number_rl'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CountDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released while the activity object lives on. Any use
    // of these fields after unbind meets null.
    target.toolbar = null;
    target.f_title_tv = null;
    target.count_integral_tv = null;
    target.transaction_amount_tv = null;
    target.type_transaction_tv = null;
    target.count_explain_tv = null;
    target.name_store_name = null;
    target.create_time = null;
    target.order_number = null;
    target.friend_nickname_tv = null;
    target.good_name_rl = null;
    target.setting_integral_rl = null;
    target.friend_nickname_rl = null;
    target.order_number_rl = null;
  }
}
