/*
 * Wraps the order-confirmation fetch and order submission as Retrofit calls that are enqueued and
 * whose outcomes become dispatcher events. Each method builds its Call from the ApiClient
 * singleton's service, enqueues it with a callback and returns the Call at once. Success sends the
 * whole body, a server-reported failure sends the body's message, and a transport failure sends
 * netError with NETWORK_TIPS.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.OrderSubmitBean;
import com.selrolin.tea.phone.model.OrderSubmitDto;
import com.selrolin.tea.phone.model.OrderSureDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

public class OrderActionCreator2 extends ActionCreator {

    public OrderActionCreator2(Dispatcher dispatcher) {
        super(dispatcher);
    }


    /**
     * 订单确认
     */
    public Call<OrderSureDto> confirmOrder() {
        // Calls getOrderFreight with no arguments, so the confirmation request carries no order
        // data from this method.
        Call<OrderSureDto> call = ApiClient.getInstance().getApiService().getOrderFreight();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<OrderSureDto>() {
            // Success and the server-failure overload both read getResult from the body, so the
            // event's result slot holds the server's value; only the Throwable path substitutes
            // netError.
            @Override
            public void onSuccess(Call<OrderSureDto> call, Response<OrderSureDto> response) {
                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<OrderSureDto> call, Response<OrderSureDto> response, int code) {
                L.e("xx", "onFailure....login 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<OrderSureDto> call, Throwable t) {
                t.printStackTrace();
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * 提交订单
     */
    public Call<OrderSubmitDto> submitOrder(OrderSubmitBean orderSubmitBean) {
        Call<OrderSubmitDto> call = ApiClient.getInstance().getApiService().submitOrder(orderSubmitBean);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<OrderSubmitDto>() {
            @Override
            public void onSuccess(Call<OrderSubmitDto> call, Response<OrderSubmitDto> response) {
                L.e("commitAddress", "onSuccess....login" + response.body());
                // Submission events use the KEY_COMMITADDRESS_ prefix rather than the KEY_SUCCESS
                // and KEY_ERROR pair that confirmOrder uses, so listeners can tell the two
                // requests apart.
                sendEvent("KEY_COMMITADDRESS_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<OrderSubmitDto> call, Response<OrderSubmitDto> response, int code) {
                L.e("commitAddress", "onFailure....login 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_COMMITADDRESS_ERROR", response.body().getResult(), "KEY_MSG",
                        response.body().getMsg());
            }

            // Retrofit's Throwable overload covers failures that have no usable response, such as
            // a network error, which is why the code and text here are the fixed netError and
            // NETWORK_TIPS.
            @Override
            public void onFailure(Call<OrderSubmitDto> call, Throwable t) {
                t.printStackTrace();
                L.e("commitAddress", "onFailure....login 2");
                sendEvent("KEY_COMMITADDRESS_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }
}
