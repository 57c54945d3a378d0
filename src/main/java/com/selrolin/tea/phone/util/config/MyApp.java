package com.selrolin.tea.phone.util.config;

import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application. It holds the WeChat API, registered once with the app id, for login, share
 * and pay.
 */
public class MyApp extends MyApplication {

    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
