/*
 * Ties the seven view fields of GoodsAdapter.ResultViewHolder to the views of one item_good row,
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

public class GoodsAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ResultViewHolder target;

  @UiThread
  public GoodsAdapter$ResultViewHolder_ViewBinding(GoodsAdapter.ResultViewHolder target,
      View source) {
    // target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    // Each lookup throws if its id is missing under source or holds another type. eval is the only
    // LinearLayout; the rest are one image view and five text views.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodType = Utils.findRequiredViewAsType(source, R.id.good_type, "field 'goodType'", TextView.class);
    target.agoPrice = Utils.findRequiredViewAsType(source, R.id.ago_price, "field 'agoPrice'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.eval = Utils.findRequiredViewAsType(source, R.id.eval, "field 'eval'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.ResultViewHolder target = this.target;
    // Nulling target before the fields makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.goodName = null;
    target.goodType = null;
    target.agoPrice = null;
    target.currentPrice = null;
    target.count = null;
    target.eval = null;
  }
}
