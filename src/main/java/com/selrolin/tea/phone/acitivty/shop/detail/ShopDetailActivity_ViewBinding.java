/*
 * Connects ShopDetailActivity's @BindView fields and its click method to the views of a layout.
 * The constructor finds each required view by id, casts it to the field's type and, for the four
 * clickable views, keeps a reference and attaches a listener that calls target.click. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.selrolin.tea.phone.acitivty.shop.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.view.SmoothListView.SmoothListView;
import com.lgc.lgcutillibrary.util.cusview.magicIndicator.MagicIndicator;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  private View llShopCallView;

  private View tvShopCarView;

  private View tvShopBuyView;

  private View rlShareView;

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SmoothListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_call, "field 'll_shop_call' and method 'click'");
    target.ll_shop_call = Utils.castView(view, R.id.ll_shop_call, "field 'll_shop_call'", LinearLayout.class);
    llShopCallView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid burst reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_car, "field 'tv_shop_car' and method 'click'");
    target.tv_shop_car = Utils.castView(view, R.id.tv_shop_car, "field 'tv_shop_car'", TextView.class);
    tvShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_buy, "field 'tv_shop_buy' and method 'click'");
    target.tv_shop_buy = Utils.castView(view, R.id.tv_shop_buy, "field 'tv_shop_buy'", TextView.class);
    tvShopBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'click'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw "Bindings already cleared." instead of
    // running again.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.listView = null;
    target.toolbar = null;
    target.ll_shop_call = null;
    target.tv_shop_car = null;
    target.tv_shop_buy = null;
    target.rl_share = null;

    // The four views are stored only so that their listeners can be removed here.
    llShopCallView.setOnClickListener(null);
    llShopCallView = null;
    tvShopCarView.setOnClickListener(null);
    tvShopCarView = null;
    tvShopBuyView.setOnClickListener(null);
    tvShopBuyView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
