/*
 * Connects PayMainActivity's annotated fields to views found in the source hierarchy and routes
 * clicks on the four pay rows to its click method. Each lookup fails with an exception naming the
 * field or method if the view is missing or has the wrong type. unbind undoes every assignment and
 * listener, and a second call throws.
 */
package com.selrolin.tea.phone.acitivty.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class PayMainActivity_ViewBinding implements Unbinder {
    private PayMainActivity target;

    /**
     * Kept so that unbind can detach the listeners after the target's fields are nulled.
     */
    private View viewBalance;
    private View viewWechat;
    private View viewAlipay;
    private View viewUnionpay;

    @UiThread
    public PayMainActivity_ViewBinding(final PayMainActivity target, View source) {
        this.target = target;

        View view;
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The description names both the field and the method because this one view serves both,
        // so a lookup failure reports both.
        view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'click'");
        target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        viewBalance = view;
        // The debouncing listener drops a click that arrives before its reset has run, so a fast
        // double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'click'");
        target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'click'");
        target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionpay' and method 'click'");
        target.llUnionpay = Utils.castView(view, R.id.ll_unionpay, "field 'llUnionpay'", LinearLayout.class);
        viewUnionpay = view;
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
        PayMainActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-cleared
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.f_title_tv = null;
        target.toolbar = null;
        target.llBalance = null;
        target.llWechat = null;
        target.llAlipay = null;
        target.llUnionpay = null;

        // Removing listeners stops the views from holding the activity through the click closures
        // after unbinding.
        viewBalance.setOnClickListener(null);
        viewBalance = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewUnionpay.setOnClickListener(null);
        viewUnionpay = null;
    }
}
