/*
 * Binds the toolbar, title text, comment input, submit button and photo FlowLayout of
 * EvaluateActivity's layout to its fields, then clears them on unbind. The constructor must run
 * before the activity touches these fields, and unbind throws if called twice.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
    target.btn_sumit = Utils.findRequiredViewAsType(source, R.id.btn_sumit, "field 'btn_sumit'", Button.class);
    // pic_flow is looked up as the project FlowLayout type, so the layout must declare that class
    // at this id or binding fails.
    target.pic_flow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'pic_flow'", FlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.edtext = null;
    target.btn_sumit = null;
    target.pic_flow = null;
  }
}
