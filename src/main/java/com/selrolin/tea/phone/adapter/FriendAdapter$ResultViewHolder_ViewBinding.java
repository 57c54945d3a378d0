/*
 * Ties the six view fields of FriendAdapter.ResultViewHolder to the views of one item_friend row,
 * and clears them again on unbind.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class FriendAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private FriendAdapter.ResultViewHolder target;

  @UiThread
  public FriendAdapter$ResultViewHolder_ViewBinding(FriendAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from view ids: for example, nameTv is read from name_tv and headerIv from
    // icon_header. Each lookup throws if its id is missing or holds another widget type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.monthConsumption = Utils.findRequiredViewAsType(source, R.id.month_consumption, "field 'monthConsumption'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.icon_header, "field 'headerIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendAdapter.ResultViewHolder target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.nameTv = null;
    target.monthConsumption = null;
    target.totalMoneyTv = null;
    target.ll_root_view = null;
    target.mobileTv = null;
    target.headerIv = null;
  }
}
