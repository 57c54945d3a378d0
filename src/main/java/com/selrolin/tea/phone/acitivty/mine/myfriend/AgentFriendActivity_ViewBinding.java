/*
 * ButterKnife binding for AgentFriendActivity: the constructor looks up each annotated view in
 * source by id and stores it in the activity's fields, and unbind clears those fields again. It
 * keeps the activity in target until unbind, and a null target marks bindings as already cleared.
 */
package com.selrolin.tea.phone.acitivty.mine.myfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class AgentFriendActivity_ViewBinding implements Unbinder {
    private AgentFriendActivity target;

    @UiThread
    public AgentFriendActivity_ViewBinding(AgentFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or the view has another type, so a layout change surfaces here at bind
        // time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
        target.recyclerView_friend = Utils.findRequiredViewAsType(source, R.id.recyclerView_friend, "field 'recyclerView_friend'", RecyclerView.class);
        target.smoothRefreshLayout_firend = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_firend, "field 'smoothRefreshLayout_firend'", SmoothRefreshLayout.class);
        // topView is declared as a plain View, so it is looked up without a type cast.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.monthMoneyTv = Utils.findRequiredViewAsType(source, R.id.month_money_tv, "field 'monthMoneyTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentFriendActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views held by the activity once it is unbound.
        target.toolbar = null;
        target.f_title_tv = null;
        target.recyclerView_friend = null;
        target.smoothRefreshLayout_firend = null;
        target.topView = null;
        target.frameLayout = null;
        target.numberTv = null;
        target.monthMoneyTv = null;
        target.totalMoneyTv = null;
    }
}
