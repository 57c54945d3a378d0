/*
 * Loads one order's detail with paging and sends the cancel, extend-receipt and confirm-receipt
 * actions from the detail view, reporting each reply as a dispatcher event. Each method builds a
 * Retrofit Call from ApiClient's service, enqueues it with a DefResponseCallBackImpl and returns
 * the Call without waiting. Success, server-side failure and transport failure each post their own
 * event through the inherited sendEvent. The three action methods send the same requests and the
 * same event names as in OrderActionCreator, so a listener that subscribes to those names reacts
 * to either class.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.OrderDetailDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.model.BaseDto;
import com.lgc.lgcutillibrary.net.CollectionsUtils;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class OrderDetailActionCreator extends ActionCreator {
    /**
     * Only the base class keeps the dispatcher; this class has no fields of its own.
     */
    public OrderDetailActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    /**
     * 获取订单详情
     */
    public Call<OrderDetailDto> getOrderDetail(String orderId, int page, int pagesize) {

        // orderId selects the order, and page and pagesize are passed through as well, so the
        // detail reply is itself paged by the service.
        Call<OrderDetailDto> loginDtoCall = ApiClient.getInstance().getApiService().getOrderDetail(orderId, page, pagesize);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<OrderDetailDto>() {
            @Override
            public void onSuccess(Call<OrderDetailDto> call, Response<OrderDetailDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                // The detail uses the generic KEY_SUCCESS and KEY_ERROR names, and the whole
                // OrderDetailDto goes out under key_default_action_obj_.
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<OrderDetailDto> call, Response<OrderDetailDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode + " " + response.body().getMsg());
                // A server-side failure sends the body's result code and message, while errorCode
                // appears only in the log.
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<OrderDetailDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /***
     * 取消订单
     */
    public Call<BaseDto> cancelOrder(String id) {

        Map<Object, Object> map = CollectionsUtils.generateMap("id", id);
        // The id goes as a one-entry map under "id" to cancelOrder, which is the same request
        // OrderActionCreator sends.
        Call<BaseDto> loginDtoCall = ApiClient.getInstance().getApiService().cancelOrder(map);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                // The events use the same KEY_CANELORDER names as the list screen's cancel, so a
                // listener cannot tell from the name which screen started the request.
                sendEvent("KEY_CANELORDER_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_CANELORDER_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_CANELORDER_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /***
     * 延长收货
     */
    public Call<BaseDto> extendReceive(String id) {

        Map<Object, Object> map = CollectionsUtils.generateMap("id", id);
        // Extending receipt sends the same "id" map to extendOrder and replies under the
        // KEY_EXTENDRECEIVE names.
        Call<BaseDto> loginDtoCall = ApiClient.getInstance().getApiService().extendOrder(map);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_EXTENDRECEIVE_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_EXTENDRECEIVE_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_EXTENDRECEIVE_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /***
     * 确认收货
     */
    public Call<BaseDto> getConfirmProduct(String id) {

        Map<Object, Object> map = CollectionsUtils.generateMap("id", id);
        // This sends confirmOrder, a change of state rather than a read, and its reply goes out
        // under the KEY_GETCONFIMPRODUCT names.
        Call<BaseDto> loginDtoCall = ApiClient.getInstance().getApiService().confirmOrder(map);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_GETCONFIMPRODUCT_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_GETCONFIMPRODUCT_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                // A transport failure replaces the missing body with the base class's netError and
                // NETWORK_TIPS under the same error name.
                sendEvent("KEY_GETCONFIMPRODUCT_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        // The caller gets back the enqueued Call, so it can cancel the request if the detail
        // screen goes away first.
        return loginDtoCall;
    }
}
