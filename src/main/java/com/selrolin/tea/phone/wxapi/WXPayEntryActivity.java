/*
 * Receives WeChat Pay results from the WeChat SDK and relays them inside the app. onCreate
 * registers the app and passes the launching intent to the SDK, which calls back onReq or onResp
 * here. Later intents arrive through onNewIntent or onActivityResult and take the same route. A
 * type 5 response is broadcast with its code, and then the activity closes.
 */
package com.selrolin.tea.phone.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.selrolin.tea.phone.model.WXBaseRespEntity;
import com.selrolin.tea.phone.util.pay.wechatpay.PayUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.util.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        L.e("------------WXPayEntryActivity------------------------");
        try{
            // A false return means the SDK did not recognise the intent, so the activity closes.
            // An exception is only printed, which leaves the activity open.
            if (!wxApi.handleIntent(getIntent(), this)) {
                L.e("参数不合法，未被SDK处理，退出");
                finish();
            }
        }
        catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult.......");
        wxApi.handleIntent(data, this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // finish runs after handleIntent returns, regardless of which callback, if any, was
        // invoked.
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        L.e( "baseReq:" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e( "baseResp:--A" + JSON.toJSONString(baseResp));
        L.e( "baseResp--B:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode + " getType "+baseResp.getType());
        // A fastjson round trip copies the runtime response's properties into WXBaseRespEntity, so
        // its code can be read without casting to a subclass.
        WXBaseRespEntity wxBaseRespEntity = JSON.parseObject(JSON.toJSONString(baseResp), WXBaseRespEntity.class);
        L.e( "baseResp:--C   " + baseResp.getType()+" getCode "+wxBaseRespEntity.getCode());

        switch (baseResp.getType()){
            case 5:	//微信支付
                L.e("xx","微信支付.......");
                // Only type 5 is handled. The result goes out as action_wx_pay_response, limited
                // to this package. Other types leave the activity open.
                Intent intent = new Intent("action_wx_pay_response");
                intent.setPackage(getPackageName());
                intent.putExtra("result",new PayUtil.Response(baseResp,wxBaseRespEntity.getCode()));
                sendBroadcast(intent);
                finish();
                break;
        }

    }
}
