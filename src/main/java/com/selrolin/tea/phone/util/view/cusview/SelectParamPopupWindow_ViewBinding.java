/*
 * Connects SelectParamPopupWindow's annotated fields and handlers to views found under a given
 * root. The constructor looks up each id, stores the typed view in the matching field of the
 * target, and attaches listeners. Clicks go to target.onClick, and text edits on count_tv go to
 * target.TextChanged. Views that carry listeners are also kept in this object's own fields so
 * unbind can detach them later. The constructor must run before the target reads any bound field,
 * and unbind may run only once; afterwards every bound field on the target is null.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;

public class SelectParamPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private SelectParamPopupWindow target;

  private View count_reduce_ll;

  private View count_plus_ll;

  private View count_tv;

  /**
   * Kept so that unbind can remove the exact watcher instance added to count_tv; removal needs the
   * same object.
   */
  private TextWatcher count_tvTextWatcher;

  private View tv_shop_car;

  private View tv_shop_buy;

  private View tv_shop_confirm;

  @UiThread
  public SelectParamPopupWindow_ViewBinding(final SelectParamPopupWindow target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent under source, so a layout missing any of these ids fails here and not later with a
    // null field.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_choice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tv_choice'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.fl_color = Utils.findRequiredViewAsType(source, R.id.fl_color, "field 'fl_color'", FlowTagLayout.class);
    target.ll_size = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'll_size'", LinearLayout.class);
    target.fl_size = Utils.findRequiredViewAsType(source, R.id.fl_size, "field 'fl_size'", FlowTagLayout.class);
    View view;
    // For views that also get a listener, the untyped View is looked up first because it is needed
    // for the listener, for the cast field and for the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.count_reduce_ll, "field 'count_reduce_ll' and method 'onClick'");
    target.count_reduce_ll = Utils.castView(view, R.id.count_reduce_ll, "field 'count_reduce_ll'", LinearLayout.class);
    count_reduce_ll = view;
    // Debounced listener: a second click arriving before the previous one has been released is
    // dropped, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_plus_ll, "field 'count_plus_ll' and method 'onClick'");
    target.count_plus_ll = Utils.castView(view, R.id.count_plus_ll, "field 'count_plus_ll'", LinearLayout.class);
    count_plus_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_tv, "field 'count_tv', method 'onClick', and method 'TextChanged'");
    target.count_tv = Utils.castView(view, R.id.count_tv, "field 'count_tv'", EditText.class);
    count_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only onTextChanged forwards, and it passes no arguments, so the target must read count_tv
    // itself. It fires for every change, including text set in code.
    count_tvTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(count_tvTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_shop_car, "field 'tv_shop_car' and method 'onClick'");
    target.tv_shop_car = Utils.castView(view, R.id.tv_shop_car, "field 'tv_shop_car'", TextView.class);
    tv_shop_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_buy, "field 'tv_shop_buy' and method 'onClick'");
    target.tv_shop_buy = Utils.castView(view, R.id.tv_shop_buy, "field 'tv_shop_buy'", TextView.class);
    tv_shop_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_confirm, "field 'tv_shop_confirm' and method 'onClick'");
    target.tv_shop_confirm = Utils.castView(view, R.id.tv_shop_confirm, "field 'tv_shop_confirm'", TextView.class);
    tv_shop_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.input_comment_sl = Utils.findRequiredViewAsType(source, R.id.input_comment_sl, "field 'input_comment_sl'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectParamPopupWindow target = this.target;
    // Clearing target first makes any later unbind call fail here, instead of calling
    // setOnClickListener on view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_stock = null;
    target.tv_choice = null;
    target.iv_image = null;
    target.ll_color = null;
    target.fl_color = null;
    target.ll_size = null;
    target.fl_size = null;
    target.count_reduce_ll = null;
    target.count_plus_ll = null;
    target.count_tv = null;
    target.tv_shop_car = null;
    target.tv_shop_buy = null;
    target.tv_shop_confirm = null;
    target.input_comment_sl = null;

    ((TextView) count_tv).removeTextChangedListener(count_tvTextWatcher);
    count_tvTextWatcher = null;

    // Detaching each listener drops its reference to the popup, so the views no longer keep the
    // popup reachable.
    count_reduce_ll.setOnClickListener(null);
    count_reduce_ll = null;

    count_plus_ll.setOnClickListener(null);
    count_plus_ll = null;

    count_tv.setOnClickListener(null);
    count_tv = null;

    tv_shop_car.setOnClickListener(null);
    tv_shop_car = null;

    tv_shop_buy.setOnClickListener(null);
    tv_shop_buy = null;

    tv_shop_confirm.setOnClickListener(null);
    tv_shop_confirm = null;
  }
}
