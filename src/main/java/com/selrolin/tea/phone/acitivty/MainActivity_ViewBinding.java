/*
 * Wires MainActivity's views for ButterKnife: the constructor looks up the pager and the five tab
 * layouts in the given root, stores them in the activity's package-visible fields, and gives each
 * tab a touch listener that forwards to the activity's onTouch(View) and returns its result. Each
 * tab view is also kept here so unbind can remove its listener after clearing the activity's
 * fields. unbind clears everything once and throws on a second call.
 */
package com.selrolin.tea.phone.acitivty;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;
import com.lgc.lgcutillibrary.util.cusview.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held apart from the target's fields so listeners can still be removed after those fields are
   * nulled.
   */
  private View homeView;
  private View shopView;
  private View categoryView;
  private View carView;
  private View meView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or has another
    // type.
    target.my_pager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'my_pager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.lin_home, "field 'lin_home' and method 'onTouch'");
    target.lin_home = Utils.castView(view, R.id.lin_home, "field 'lin_home'", LinearLayout.class);
    homeView = view;
    // The MotionEvent is dropped; the activity sees only which view was touched, for every action
    // of the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shop, "field 'lin_shop' and method 'onTouch'");
    target.lin_shop = Utils.castView(view, R.id.lin_shop, "field 'lin_shop'", LinearLayout.class);
    shopView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_category, "field 'lin_category' and method 'onTouch'");
    target.lin_category = Utils.castView(view, R.id.lin_category, "field 'lin_category'", LinearLayout.class);
    categoryView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_car, "field 'lin_car' and method 'onTouch'");
    target.lin_car = Utils.castView(view, R.id.lin_car, "field 'lin_car'", LinearLayout.class);
    carView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me, "field 'lin_me' and method 'onTouch'");
    target.lin_me = Utils.castView(view, R.id.lin_me, "field 'lin_me'", LinearLayout.class);
    meView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_pager = null;
    target.lin_home = null;
    target.lin_shop = null;
    target.lin_category = null;
    target.lin_car = null;
    target.lin_me = null;

    // Detaching listeners stops touches from reaching an unbound activity.
    homeView.setOnTouchListener(null);
    homeView = null;
    shopView.setOnTouchListener(null);
    shopView = null;
    categoryView.setOnTouchListener(null);
    categoryView = null;
    carView.setOnTouchListener(null);
    carView = null;
    meView.setOnTouchListener(null);
    meView = null;
  }
}
