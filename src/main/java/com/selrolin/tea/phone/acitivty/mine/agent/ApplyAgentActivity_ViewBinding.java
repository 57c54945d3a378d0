/*
 * Binds the views of the agent application screen into the fields of an ApplyAgentActivity, and
 * clears them again later. The constructor looks up each required view by its resource id inside
 * the given source view and casts it where a type is given. It also routes the submit button's
 * clicks to the activity's onClick through a debouncing listener. unbind is meant to run once
 * after the constructor: it nulls every field the constructor set and detaches that listener. A
 * second call throws IllegalStateException.
 */
package com.selrolin.tea.phone.acitivty.mine.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;

public class ApplyAgentActivity_ViewBinding implements Unbinder {
  private ApplyAgentActivity target;

  /**
   * Keeps the button as a plain View of its own, so unbind can still remove its click listener
   * after the activity's field has been nulled.
   */
  private View btnLoginView;

  /**
   * Each findRequiredView call fails when the id is absent from source. The quoted description
   * string names the field in that failure, so a layout without one of these ids stops binding
   * right there.
   */
  @UiThread
  public ApplyAgentActivity_ViewBinding(final ApplyAgentActivity target, View source) {
    this.target = target;

    View view;
    // topView is kept as a plain View with no cast, unlike the other fields.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameRl = Utils.findRequiredViewAsType(source, R.id.name_rl, "field 'nameRl'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.identityTv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'identityTv'", TextView.class);
    target.identityEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    target.identityRl = Utils.findRequiredViewAsType(source, R.id.identity_rl, "field 'identityRl'", RelativeLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.companyRl = Utils.findRequiredViewAsType(source, R.id.company_rl, "field 'companyRl'", RelativeLayout.class);
    target.picFlow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'picFlow'", FlowLayout.class);
    // The button is looked up only once. That one reference serves the field cast, the stored
    // btnLoginView and the click wiring.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeOne = Utils.findRequiredViewAsType(source, R.id.type_one, "field 'typeOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAgentActivity target = this.target;
    // Guards against a second unbind, because the fields and the listener holder have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later call hits the
    // guard above.
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.nameTv = null;
    target.nameEt = null;
    target.nameRl = null;
    target.phoneTv = null;
    target.phoneEt = null;
    target.phoneRl = null;
    target.identityTv = null;
    target.identityEt = null;
    target.identityRl = null;
    target.addressTv = null;
    target.addressEt = null;
    target.addressRl = null;
    target.companyTv = null;
    target.companyEt = null;
    target.companyRl = null;
    target.picFlow = null;
    target.btnLogin = null;
    target.typeOne = null;

    // The anonymous listener captures target, so detaching it keeps the button from holding the
    // activity after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
