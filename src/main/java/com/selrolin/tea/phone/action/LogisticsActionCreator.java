/*
 * Requests the logistics records of one order and turns the asynchronous reply into dispatcher
 * events. getLogisticsList builds a Retrofit Call from ApiClient's API service, hands it to
 * ApiClient.enqueue with a callback, and returns the same Call at once, before any reply arrives.
 * Each of the three callback methods ends in one sendEvent call, so listeners learn the outcome
 * only through "KEY_SUCCESS" or "KEY_ERROR".
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.LogisticsListDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class LogisticsActionCreator extends ActionCreator {
    public LogisticsActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 获取物流列表
     *
     * @param orderid
     * @return
     */
    public Call<LogisticsListDto> getLogisticsList(String orderid) {
        Call<LogisticsListDto> call = ApiClient.getInstance().getApiService().getOrderLogistics(orderid);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<LogisticsListDto>() {
            @Override
            public void onSuccess(Call<LogisticsListDto> call, Response<LogisticsListDto> response) {
                L.e("xx", "onSuccess....login" + response.body());
                // On success the whole body goes out under "key_default_action_obj_", with
                // getResult() as the event's result value, so a listener reads the logistics list
                // from the DTO itself.
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<LogisticsListDto> call, Response<LogisticsListDto> response, int code) {
                L.e("xx", "onFailure....login 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<LogisticsListDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....login 2");
                // The Throwable overload has no body to read, so ActionCreator.netError and
                // NETWORK_TIPS take the place of the result and the message.
                sendEvent("KEY_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }
}
