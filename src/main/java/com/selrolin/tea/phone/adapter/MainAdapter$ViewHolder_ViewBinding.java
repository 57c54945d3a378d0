/*
 * Wires the twelve views of a MainAdapter.ViewHolder from an inflated two-card row and later
 * releases them. The constructor looks up each id under the source view and assigns it to the
 * matching holder field. unbind clears the same fields so the holder no longer references the
 * views. Only the first unbind call per binding succeeds, because it also drops the target.
 */
package com.selrolin.tea.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which marks the binding as cleared.
     */
    private MainAdapter.ViewHolder target;

    /**
     * Each lookup requires the id to exist under source and to be a view of the stated class; the
     * quoted field name is the text used in the failure message. The lookups are independent, so
     * their order does not matter.
     */
    @UiThread
    public MainAdapter$ViewHolder_ViewBinding(MainAdapter.ViewHolder target, View source) {
        this.target = target;
        target.root_card_1 = Utils.findRequiredViewAsType(source, R.id.root_card_1, "field 'root_card_1'", CardView.class);
        target.root_ll_1 = Utils.findRequiredViewAsType(source, R.id.root_ll_1, "field 'root_ll_1'", LinearLayout.class);
        target.root_rl_1 = Utils.findRequiredViewAsType(source, R.id.root_rl_1, "field 'root_rl_1'", RelativeLayout.class);
        target.shop_ico_iv_1 = Utils.findRequiredViewAsType(source, R.id.shop_ico_iv_1, "field 'shop_ico_iv_1'", ImageView.class);
        target.shop_title_tv_1 = Utils.findRequiredViewAsType(source, R.id.shop_title_tv_1, "field 'shop_title_tv_1'", TextView.class);
        target.shop_pay_tv_1 = Utils.findRequiredViewAsType(source, R.id.shop_pay_tv_1, "field 'shop_pay_tv_1'", TextView.class);
        target.root_card_2 = Utils.findRequiredViewAsType(source, R.id.root_card_2, "field 'root_card_2'", CardView.class);
        target.root_ll_2 = Utils.findRequiredViewAsType(source, R.id.root_ll_2, "field 'root_ll_2'", LinearLayout.class);
        target.root_rl_2 = Utils.findRequiredViewAsType(source, R.id.root_rl_2, "field 'root_rl_2'", RelativeLayout.class);
        target.shop_ico_iv_2 = Utils.findRequiredViewAsType(source, R.id.shop_ico_iv_2, "field 'shop_ico_iv_2'", ImageView.class);
        target.shop_title_tv_2 = Utils.findRequiredViewAsType(source, R.id.shop_title_tv_2, "field 'shop_title_tv_2'", TextView.class);
        target.shop_pay_tv_2 = Utils.findRequiredViewAsType(source, R.id.shop_pay_tv_2, "field 'shop_pay_tv_2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled so the views can still be
        // cleared below; a second call throws IllegalStateException instead of touching a holder
        // it no longer owns.
        MainAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor; a field added there must also be cleared here.
        target.root_card_1 = null;
        target.root_ll_1 = null;
        target.root_rl_1 = null;
        target.shop_ico_iv_1 = null;
        target.shop_title_tv_1 = null;
        target.shop_pay_tv_1 = null;
        target.root_card_2 = null;
        target.root_ll_2 = null;
        target.root_rl_2 = null;
        target.shop_ico_iv_2 = null;
        target.shop_title_tv_2 = null;
        target.shop_pay_tv_2 = null;
    }
}
