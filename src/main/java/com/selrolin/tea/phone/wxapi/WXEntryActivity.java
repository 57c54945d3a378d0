/*
 * Receives login and share results from the WeChat SDK and relays them to the rest of the app.
 * onCreate registers the app and hands the launching intent to the SDK, which calls back onReq or
 * onResp. Intents arriving later through onNewIntent or onActivityResult follow the same path.
 * onResp extracts the response code, broadcasts the result within this app's package, then
 * finishes.
 */
package com.selrolin.tea.phone.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.model.WXBaseRespEntity;
import com.selrolin.tea.phone.util.share.ShareUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.util.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Static, and cleared on every onCreate, so a value set elsewhere does not survive a new
     * launch of this activity.
     */
    public static RegisterThirdDto registerThirdDto;


    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerThirdDto=null;
        L.e("-------------WXEntryActivity-----------------------");

        try{
            // When the SDK does not recognise the intent, handleIntent returns false and the
            // activity closes at once. An exception is only printed, which leaves the activity
            // open.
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
        // setIntent makes later getIntent calls return this intent. finish runs after handleIntent
        // returns, whatever the outcome.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        L.e( "baseReq:" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e( "baseResp--B:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode + " getType "+baseResp.getType());
        // A fastjson round trip copies the properties exposed by the runtime response object, so a
        // code carried by a subclass response can be read without a cast.
        WXBaseRespEntity wxBaseRespEntity = JSON.parseObject(JSON.toJSONString(baseResp), WXBaseRespEntity.class);
        L.e( "baseResp:--C   " + baseResp.getType());

        switch (baseResp.getType()){
            case 1:	//微信登陆
                L.e("xx","登录.......");
                // Types 1 and 2 send the same action with the same payload, so receivers tell them
                // apart only from the wrapped response. setPackage keeps delivery inside this app.
                // Any other type neither broadcasts nor finishes.
                Intent intent = new Intent("action_wx_share_response");
                intent.setPackage(getPackageName());
                intent.putExtra("result",new ShareUtil.Response(baseResp,wxBaseRespEntity.getCode()));
                sendBroadcast(intent);
                finish();
                break;
            case 2:	//微信分享
                L.e("xx","分享.......");
                Intent intent2 = new Intent("action_wx_share_response");
                intent2.setPackage(getPackageName());
                intent2.putExtra("result",new ShareUtil.Response(baseResp,wxBaseRespEntity.getCode()));
                sendBroadcast(intent2);
                finish();
                break;
        }

    }



}
