/*
 * Connects each field of GoodAdapter.ViewHolder to its view in a row layout, and later releases
 * those references. The constructor looks up seven ids in the source view and stores them on the
 * holder. unbind undoes this and may run only once per binding.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class GoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private GoodAdapter.ViewHolder target;

  @UiThread
  public GoodAdapter$ViewHolder_ViewBinding(GoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // not of the requested class. So the holder never receives a null or mistyped view here.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field \'goodImg\'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field \'goodName\'", TextView.class);
    target.goodType = Utils.findRequiredViewAsType(source, R.id.good_type, "field \'goodType\'", TextView.class);
    target.agoPrice = Utils.findRequiredViewAsType(source, R.id.ago_price, "field \'agoPrice\'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field \'currentPrice\'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field \'count\'", TextView.class);
    target.eval = Utils.findRequiredViewAsType(source, R.id.eval, "field \'eval\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodAdapter.ViewHolder target = this.target;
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
