package com.selrolin.tea.phone.util.pay.wechatpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.selrolin.tea.phone.util.config.MyApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.Serializable;

/**
 * WeChat pay: sends the pay request and reports the result that WXPayEntryActivity broadcasts
 * as "action_wx_pay_response".
 */
public class PayUtil {

    private Activity activity;
    private PayCallback payCallback;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = (Response) intent.getSerializableExtra("result");
            if (payCallback == null) {
                return;
            }
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                payCallback.onSuccess();
            } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payCallback.onCancel();
            } else {
                payCallback.onError(response.errStr);
            }
        }
    };

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    public void register() {
        IntentFilter filter = new IntentFilter("action_wx_pay_response");
        // From Android 13 on, a receiver registered at run time must say whether other apps may
        // reach it; the result comes from this app only.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        activity.unregisterReceiver(receiver);
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Hands the prepaid order from the server to WeChat.
     */
    public void pay(String partnerId, String appId, String nonceStr, String timeStamp, String prepayId, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        MyApp.getWxApi().sendReq(req);
    }

    public interface PayCallback {
        void onSuccess();

        void onCancel();

        void onError(String msg);
    }

    /**
     * The WeChat answer in a form that can travel in an Intent.
     */
    public static class Response implements Serializable {
        public int errCode;
        public String errStr;

        public Response(BaseResp resp, String code) {
            this.errCode = resp.errCode;
            this.errStr = resp.errStr;
        }
    }
}
