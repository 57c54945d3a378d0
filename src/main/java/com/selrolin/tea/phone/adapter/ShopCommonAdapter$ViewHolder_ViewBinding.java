/*
 * Connects ShopCommonAdapter's comment row holder to its views. The constructor looks up the
 * avatar image, the name, date and content TextViews and the image flow layout by id in the source
 * view, each required and cast to its field's type. unbind clears target, then nulls all five
 * fields.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;

public class ShopCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCommonAdapter.ViewHolder target;

  @UiThread
  public ShopCommonAdapter$ViewHolder_ViewBinding(ShopCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the row layout must contain all five ids.
    target.user_ico = Utils.findRequiredViewAsType(source, R.id.user_ico, "field 'user_ico'", GlideImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.fl_ico = Utils.findRequiredViewAsType(source, R.id.fl_ico, "field 'fl_ico'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_ico = null;
    target.tv_user_name = null;
    target.tv_date = null;
    target.tv_content = null;
    target.fl_ico = null;
  }
}
