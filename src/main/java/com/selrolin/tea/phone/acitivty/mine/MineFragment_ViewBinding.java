/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, assigns
 * the fields MineFragment marks with @BindView, and attaches a click listener forwarding to
 * target.onClick for every id in its @OnClick list. Views that carry a listener are also held in
 * private fields, so unbind can later remove each listener, drop every reference, and leave the
 * fragment's view fields null.
 */
package com.selrolin.tea.phone.acitivty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

/**
 * Implements ButterKnife's Unbinder; one instance serves a single bind of one fragment, and unbind
 * may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind; a null value marks that the bindings are
     * already gone.
     */
    private MineFragment target;

    /**
     * One field per clickable view, including setting_ll and the order rows that have no matching
     * field in MineFragment; these are kept only so unbind can reach them.
     */
    private View nameView;
    private View headerView;
    private View recommendFriendView;
    private View myAgencyView;
    private View settingView;
    private View stayPayView;
    private View stayReceiveView;
    private View stayEvaluateView;
    private View sellAfterView;
    private View allIndentView;
    private View countView;
    private View walletView;
    private View myFriendView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description when the id is
        // absent from the layout, so a renamed id fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        // castView checks the found view against TextView and throws if the layout uses a
        // different type.
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        nameView = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable step runs,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Every listener forwards the clicked view to the same onClick, which branches on
                // the view's id.
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one step and need no private field.
        target.leve = Utils.findRequiredViewAsType(source, R.id.leve, "field 'leve'", TextView.class);
        target.img_not_pay_tv = Utils.findRequiredViewAsType(source, R.id.img_not_pay_tv, "field 'img_not_pay_tv'", TextView.class);
        target.img_not_receive_tv = Utils.findRequiredViewAsType(source, R.id.img_not_receive_tv, "field 'img_not_receive_tv'", TextView.class);
        target.img_not_evaluate_tv = Utils.findRequiredViewAsType(source, R.id.img_not_evaluate_tv, "field 'img_not_evaluate_tv'", TextView.class);
        target.img_not_sell_tv = Utils.findRequiredViewAsType(source, R.id.img_not_sell_tv, "field 'img_not_sell_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_iv, "field 'header_iv' and method 'onClick'");
        target.header_iv = Utils.castView(view, R.id.header_iv, "field 'header_iv'", ImageView.class);
        headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_friend_rl, "field 'recommend_friend_rl' and method 'onClick'");
        target.recommend_friend_rl = Utils.castView(view, R.id.recommend_friend_rl, "field 'recommend_friend_rl'", RelativeLayout.class);
        recommendFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_agency_rl, "field 'my_agency_rl' and method 'onClick'");
        target.my_agency_rl = Utils.castView(view, R.id.my_agency_rl, "field 'my_agency_rl'", RelativeLayout.class);
        myAgencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Views bound only for clicks are looked up but not assigned to any MineFragment field.
        view = Utils.findRequiredView(source, R.id.setting_ll, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stay_pay_ll, "method 'onClick'");
        stayPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stay_receive_ll, "method 'onClick'");
        stayReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stay_evaluate_ll, "method 'onClick'");
        stayEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sell_after_ll, "method 'onClick'");
        sellAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_indent_ll, "method 'onClick'");
        allIndentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.count_rl, "method 'onClick'");
        countView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_rl, "method 'onClick'");
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_friend_rl, "method 'onClick'");
        myFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the bindings once; a second call throws, and a subclass overriding this must call
     * super.
     */
    @CallSuper
    public void unbind()
    {
        MineFragment target = this.target;
        // Copying target into a local before clearing the field lets a second call see null and
        // fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields become null, so code in MineFragment that touches them after
        // unbind would throw a NullPointerException.
        target.name = null;
        target.leve = null;
        target.img_not_pay_tv = null;
        target.img_not_receive_tv = null;
        target.img_not_evaluate_tv = null;
        target.img_not_sell_tv = null;
        target.header_iv = null;
        target.recommend_friend_rl = null;
        target.my_agency_rl = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // anonymous listeners that point back to target.
        nameView.setOnClickListener(null);
        nameView = null;
        headerView.setOnClickListener(null);
        headerView = null;
        recommendFriendView.setOnClickListener(null);
        recommendFriendView = null;
        myAgencyView.setOnClickListener(null);
        myAgencyView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        stayPayView.setOnClickListener(null);
        stayPayView = null;
        stayReceiveView.setOnClickListener(null);
        stayReceiveView = null;
        stayEvaluateView.setOnClickListener(null);
        stayEvaluateView = null;
        sellAfterView.setOnClickListener(null);
        sellAfterView = null;
        allIndentView.setOnClickListener(null);
        allIndentView = null;
        countView.setOnClickListener(null);
        countView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        myFriendView.setOnClickListener(null);
        myFriendView = null;
    }
}
