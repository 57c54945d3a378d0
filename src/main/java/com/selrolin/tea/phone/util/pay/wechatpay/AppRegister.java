/*
 * When the broadcast arrives, registers the app ID with a newly created WeChat API so WeChat can
 * talk to the app.
 */
package com.selrolin.tea.phone.util.pay.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 注册微信与app的通信
 * */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new API object is made on each broadcast, and nothing is kept between calls.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

    }
}
