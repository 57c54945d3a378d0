/*
 * Fills the view fields of a ShopdetailTopView from an inflated source view, looking each one up
 * by id and casting it to its declared type. Each lookup is required, so a layout missing any of
 * these ids or holding a different view type fails at bind time rather than later when a field is
 * used.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopdetailTopView_ViewBinding implements Unbinder {

    private ShopdetailTopView target;

    @UiThread
    public ShopdetailTopView_ViewBinding(ShopdetailTopView target,View source)
    {
        this.target = target;

        // The quoted field names only appear in the exception message when a lookup fails.
        target.specification = Utils.findRequiredViewAsType(source, R.id.specification,"field 'specification'", TextView.class);
        target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title,"field 'tv_shop_title'",TextView.class);
        target.tv_shop_preferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_preferentialPrice,"field 'tv_shop_preferentialPrice'",TextView.class);
        target.tv_shop_price = Utils.findRequiredViewAsType (source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
        target.tv_shop_express = Utils.findRequiredViewAsType(source, R.id.tv_shop_express, "field 'tv_shop_express'",TextView.class);
        target.shop_detail_choice  = Utils.findRequiredViewAsType(source, R.id.shop_detail_choice,"field 'shop_detail_choice'",RelativeLayout.class);
    }


    @Override
    public void unbind()
    {

    }
}
