/*
 * Binds the six @BindView fields of OpinionActivity by looking up each id in the source view and
 * casting it to the declared type, with the field description used in the error if a view is
 * missing. unbind clears those fields and the target, and returns at once when called a second
 * time.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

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

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing view throws, leaving the later fields
    // unassigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.pic_flow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'pic_flow'", FlowLayout.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", EditText.class);
    target.btn_sumit = Utils.findRequiredViewAsType(source, R.id.btn_sumit, "field 'btn_sumit'", Button.class);
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.toolbar = null;
    target.f_title_tv = null;
    target.pic_flow = null;
    target.edtext = null;
    target.contact_number = null;
    target.btn_sumit = null;
  }
}
