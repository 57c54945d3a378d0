/*
 * Connects MyLevelActivity's annotated fields to views found under the given root, and routes taps
 * on apply_shop to the activity's click method. Each lookup is required, so a missing view id
 * fails at bind time instead of leaving a null field. unbind clears every field and detaches the
 * listener.
 */
package com.selrolin.tea.phone.acitivty.mine.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
    private MyLevelActivity activity;

    private View applyShopView;

    @UiThread
    public MyLevelActivity_ViewBinding(MyLevelActivity activity, View view) {
        this.activity = activity;

        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.f_title_tv = Utils.findRequiredViewAsType(view, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        activity.header_iv = Utils.findRequiredViewAsType(view, R.id.header_iv, "field 'header_iv'", ImageView.class);
        activity.leve = Utils.findRequiredViewAsType(view, R.id.leve, "field 'leve'", TextView.class);
        activity.next_level_equity_ll = Utils.findRequiredViewAsType(view, R.id.next_level_equity_ll, "field 'next_level_equity_ll'", LinearLayout.class);
        activity.next_level_equity = Utils.findRequiredViewAsType(view, R.id.next_level_equity, "field 'next_level_equity'", WebView.class);

        // apply_shop is both a field and a click target. The view is looked up once, cast for the
        // field, and kept in applyShopView so unbind can remove its listener.
        View applyShopFind = Utils.findRequiredView(view, R.id.apply_shop, "field 'apply_shop' and method 'click'");
        activity.apply_shop = Utils.castView(applyShopFind, R.id.apply_shop, "field 'apply_shop'", TextView.class);
        applyShopView = applyShopFind;
        // DebouncingOnClickListener ignores a second tap that arrives right after the first, so
        // click is not run twice for one quick double tap.
        applyShopFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        MyLevelActivity activity = this.activity;
        // The activity reference serves as the bound flag: the first unbind clears it, and a
        // second call throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolbar = null;
        activity.f_title_tv = null;
        activity.header_iv = null;
        activity.leve = null;
        activity.next_level_equity_ll = null;
        activity.next_level_equity = null;
        activity.apply_shop = null;
        applyShopView.setOnClickListener(null);
        applyShopView = null;
    }
}
