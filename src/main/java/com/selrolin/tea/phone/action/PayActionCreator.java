/*
 * Starts four payment-related requests as enqueued Retrofit calls whose results become dispatcher
 * events: balance payment, Alipay pay info, WeChat Pay pay info and a pay-code fetch. Every method
 * follows the same path: it builds the Call through the ApiClient singleton, enqueues it with a
 * callback and returns the Call at once. Each request has its own SUCCESS and FAIL key pair. The
 * callback's three outcomes decide what travels with the key: the body, the body's message, or
 * netError with NETWORK_TIPS.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.AlipayDto;
import com.selrolin.tea.phone.model.PayBalanceDto;
import com.selrolin.tea.phone.model.PayCodeDto;
import com.selrolin.tea.phone.model.WxPayDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.CollectionsUtils;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付action类
 */

public class PayActionCreator extends ActionCreator {

    public PayActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    //余额支付
    public Call<PayBalanceDto> queryBalance(String balance){
        // The argument named balance is sent as the single map entry under the key id; generateMap
        // builds the map from alternating keys and values.
        Call<PayBalanceDto> call= ApiClient.getInstance().getApiService()
                .payBalance(CollectionsUtils.generateMap("id",balance));
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<PayBalanceDto>() {
            @Override
            public void onSuccess(Call<PayBalanceDto> call, Response<PayBalanceDto> response) {
                // Success logs getData and then publishes the whole body, so listeners read any
                // data from the body object itself.
                L.e("xx","onSuccess....getUnionPay"+ response.body().getData());
                sendEvent("ACTION_BALANCE_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<PayBalanceDto> call, Response<PayBalanceDto> response, int code) {
                // Unlike the other three requests, a server-reported balance failure sends the
                // whole body under key_default_action_obj_ rather than its message under KEY_MSG,
                // so listeners must handle both payload shapes for ACTION_BALANCE_FAIL.
                sendEvent("ACTION_BALANCE_FAIL", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<PayBalanceDto> call, Throwable t) {
                // A transport failure sends KEY_MSG with NETWORK_TIPS, which is the other payload
                // shape for this same action key.
                sendEvent("ACTION_BALANCE_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }

        });
        return call;
    }

    //支付宝支付
    public Call<AlipayDto> payByAlipay(String orderId){
        // Only fetches the Alipay pay info for the order; this method does nothing further with it
        // beyond publishing the body.
        Call<AlipayDto> call= ApiClient.getInstance().getApiService()
                .getAlipayPayInfo(orderId);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<AlipayDto>() {
            @Override
            public void onSuccess(Call<AlipayDto> call, Response<AlipayDto> response) {
                L.e("xx","onSuccess....getUnionPay"+ response.body().getData());
                sendEvent("ACTION_ALIPAY_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<AlipayDto> call, Response<AlipayDto> response, int code) {
                sendEvent("ACTION_ALIPAY_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<AlipayDto> call, Throwable t) {
                sendEvent("ACTION_ALIPAY_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }

        });
        return call;
    }

    //微信支付
    public Call<WxPayDto> payByWxPay(String orderId){
        // WeChat Pay results are published under the ACTION_WEBPAY_ keys, and these are the names
        // listeners must subscribe to for this request.
        Call<WxPayDto> call= ApiClient.getInstance().getApiService()
                .getWechatPayInfo(orderId);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<WxPayDto>() {
            @Override
            public void onSuccess(Call<WxPayDto> call, Response<WxPayDto> response) {
                L.e("xx","onSuccess....getUnionPay"+ response.body().getData());
                sendEvent("ACTION_WEBPAY_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<WxPayDto> call, Response<WxPayDto> response, int code) {
                sendEvent("ACTION_WEBPAY_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<WxPayDto> call, Throwable t) {
                sendEvent("ACTION_WEBPAY_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }

        });
        return call;
    }

    //获取支付码
    public Call<PayCodeDto> getPayCode(){
        Call<PayCodeDto> call= ApiClient.getInstance().getApiService()
                .getPayCode();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<PayCodeDto>() {
            @Override
            public void onSuccess(Call<PayCodeDto> call, Response<PayCodeDto> response) {
                L.e("xx","onSuccess....getUnionPay"+ response.body().getData());
                sendEvent("ACTION_PAY_CODE_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<PayCodeDto> call, Response<PayCodeDto> response, int code) {
                sendEvent("ACTION_PAY_CODE_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<PayCodeDto> call, Throwable t) {
                sendEvent("ACTION_PAY_CODE_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }

        });
        // Returning the Call gives the caller a handle for cancelling the pending request; the
        // event still arrives through the callback.
        return call;
    }

}
