/*
 * Connects OrderDetailActivity's annotated fields to the views in its layout and routes taps on
 * six buttons to its OnClick method. The constructor looks up each id in source and assigns the
 * typed view to the activity. It then gives btn1 to btn6 a debouncing listener that forwards to
 * target.OnClick, while btn8 is bound as a field only. unbind reverses this by clearing the
 * activity's fields and detaching the six listeners, and it may run only once per binding.
 */
package com.selrolin.tea.phone.acitivty.mine.indent;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 订单详情
 */

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated. unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners from the same view objects they were set on.
     */
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btn5View;
    private View btn6View;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.linkman = Utils.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", TextView.class);
        target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
        target.receiver_address = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiver_address'", TextView.class);
        target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
        target.total_purchases = Utils.findRequiredViewAsType(source, R.id.total_purchases, "field 'total_purchases'", TextView.class);
        target.total_count_rl = Utils.findRequiredViewAsType(source, R.id.total_count_rl, "field 'total_count_rl'", RelativeLayout.class);
        target.real_pay_rl = Utils.findRequiredViewAsType(source, R.id.real_pay_rl, "field 'real_pay_rl'", RelativeLayout.class);
        target.freight_rl = Utils.findRequiredViewAsType(source, R.id.freight_rl, "field 'freight_rl'", RelativeLayout.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.total_count = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'total_count'", TextView.class);
        target.recyclerView_order_detail = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_detail, "field 'recyclerView_order_detail'", RecyclerView.class);
        target.smoothRefreshLayout_order_detail = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_order_detail, "field 'smoothRefreshLayout_order_detail'", SmoothRefreshLayout.class);

        // Each button view is looked up untyped and then cast, because the same view serves both a
        // field and the click method, as its description string says.
        View view1 = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'OnClick'");
        target.btn1 = Utils.castView(view1,R.id.btn1,"field 'btn1'",TextView.class);
        btn1View = view1;
        // DebouncingOnClickListener is ButterKnife's filter against rapid repeated taps, and
        // doClick runs only for the taps it lets through. All six buttons share OnClick, which
        // tells them apart by view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'OnClick'");
        target.btn2 = Utils.castView(view2,R.id.btn2,"field 'btn2'",TextView.class);
        btn2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'OnClick'");
        target.btn3 = Utils.castView(view3,R.id.btn3,"field 'btn3'",TextView.class);
        btn3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'OnClick'");
        target.btn4 = Utils.castView(view4,R.id.btn4,"field 'btn4'",TextView.class);
        btn4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'OnClick'");
        target.btn5 = Utils.castView(view5,R.id.btn5,"field 'btn5'",TextView.class);
        btn5View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'OnClick'");
        target.btn6 = Utils.castView(view6,R.id.btn6,"field 'btn6'",TextView.class);
        btn6View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // btn8 gets no listener, which matches its absence from the @OnClick id list.
        target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'btn8'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null drops the activity's references to its view hierarchy.
        target.toolbar = null;
        target.f_title_tv = null;
        target.status = null;
        target.linkman = null;
        target.phone_number = null;
        target.receiver_address = null;
        target.delivery = null;
        target.remark = null;
        target.order_number = null;
        target.create_time = null;
        target.total_purchases = null;
        target.total_count_rl = null;
        target.real_pay_rl = null;
        target.freight_rl = null;
        target.freight = null;
        target.total_count = null;
        target.recyclerView_order_detail = null;
        target.smoothRefreshLayout_order_detail = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn8 = null;

        // Removing the listeners drops the views' references back to this binding and, through it,
        // to the activity.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        btn5View.setOnClickListener(null);
        btn5View = null;
        btn6View.setOnClickListener(null);
        btn6View = null;
    }
}
