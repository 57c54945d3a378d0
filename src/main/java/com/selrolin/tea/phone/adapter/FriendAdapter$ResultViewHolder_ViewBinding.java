package com.selrolin.tea.phone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.selrolin.tea.phone.R;

public class FriendAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private FriendAdapter.ResultViewHolder target;

  @UiThread
  public FriendAdapter$ResultViewHolder_ViewBinding(FriendAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = b.a(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.monthConsumption = b.a(source, R.id.month_consumption, "field 'monthConsumption'", TextView.class);
    target.totalMoneyTv = b.a(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.ll_root_view = b.a(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.mobileTv = b.a(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    target.headerIv = b.a(source, R.id.icon_header, "field 'headerIv'", ImageView.class);
  }
}
