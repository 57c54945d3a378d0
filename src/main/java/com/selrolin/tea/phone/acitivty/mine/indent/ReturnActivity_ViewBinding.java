/*
 * Connects ReturnActivity's annotated view fields to its layout: the constructor looks up six
 * views in source by id, each required and cast to its declared type, and assigns them to target's
 * fields. unbind reverses this by nulling the same fields and dropping its own reference to
 * target.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.FlowLayout;

public class ReturnActivity_ViewBinding implements Unbinder {
  private ReturnActivity target;

  @UiThread
  public ReturnActivity_ViewBinding(ReturnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", TextView.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", TextView.class);
    target.btn_sumit = Utils.findRequiredViewAsType(source, R.id.btn_sumit, "field 'btn_sumit'", TextView.class);
    target.pic_flow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'pic_flow'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ReturnActivity target = this.target;
    // A second call finds target already null and returns without touching any field.
    if (target == null) {
      return;
    }
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.input_phone = null;
    target.edtext = null;
    target.btn_sumit = null;
    target.pic_flow = null;
  }
}
