package com.selrolin.tea.phone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.selrolin.tea.phone.R;

public class GoodsAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ResultViewHolder target;

  @UiThread
  public GoodsAdapter$ResultViewHolder_ViewBinding(GoodsAdapter.ResultViewHolder target,
      View source) {
    this.target = target;

    target.goodImg = b.a(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = b.a(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodType = b.a(source, R.id.good_type, "field 'goodType'", TextView.class);
    target.agoPrice = b.a(source, R.id.ago_price, "field 'agoPrice'", TextView.class);
    target.currentPrice = b.a(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.count = b.a(source, R.id.count, "field 'count'", TextView.class);
    target.eval = b.a(source, R.id.eval, "field 'eval'", LinearLayout.class);
  }
}
