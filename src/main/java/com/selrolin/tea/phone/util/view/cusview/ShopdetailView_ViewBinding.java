/*
 * Sets ShopdetailView's wv_shop_detail from the inflated header view when ButterKnife.bind(this,
 * view) runs in addDetailHeader.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class ShopdetailView_ViewBinding implements Unbinder {
    private ShopdetailView target;

    @UiThread
    public ShopdetailView_ViewBinding(ShopdetailView target,View source)
    {
        this.target = target;

        // A missing wv_shop_detail id or a non-WebView at that id throws here instead of leaving
        // the field null.
        target.wv_shop_detail = Utils.findRequiredViewAsType(source, R.id.wv_shop_detail,"field 'wv_shop_detail'",WebView.class);
    }

    @Override
    public void unbind()
    {

    }
}
