/*
 * Sends the order-list requests and the order actions (cancel, extend receipt, confirm receipt) to
 * the backend and reports each reply as a dispatcher event. Each method builds a Retrofit Call
 * from ApiClient's service, passes it to ApiClient.enqueue with a DefResponseCallBackImpl, and
 * returns the Call right away. The reply then arrives as a success, a server-side failure or a
 * transport failure, and each case posts an event through the inherited sendEvent. The class holds
 * no state between calls.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.OrderListDto;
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

public class OrderActionCreator extends ActionCreator {
    /**
     * The dispatcher is kept only by the base class, which the sendEvent calls in the callbacks
     * rely on.
     */
    public OrderActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /***
     * 获取订单列表
     */
    public Call<OrderListDto> getOrderList(String status, int page, int pageSize) {

        // status goes first and the paging values follow, all passed unchanged, so the valid
        // status strings are defined by the service.
        Call<OrderListDto> loginDtoCall = ApiClient.getInstance().getApiService().getOrderList(status, page, pageSize);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<OrderListDto>() {
            @Override
            public void onSuccess(Call<OrderListDto> call, Response<OrderListDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                // The list uses the generic KEY_SUCCESS and KEY_ERROR names, while each action
                // below has its own names, so a list refresh and an action reply can be told
                // apart.
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<OrderListDto> call, Response<OrderListDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<OrderListDto> call, Throwable t) {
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

        // The order id is wrapped as a one-entry map under "id" before it is sent, which is the
        // same form used by extendReceive and getConfirmProduct.
        Map<Object, Object> map = CollectionsUtils.generateMap("id", id);
        Call<BaseDto> loginDtoCall = ApiClient.getInstance().getApiService().cancelOrder(map);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                // The KEY_CANELORDER names are spelled as shown, and listeners must match them
                // exactly.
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
        // Extending receipt calls the service's extendOrder with the same single "id" map used for
        // cancelling.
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
        // Despite the get prefix, this sends the confirmOrder action rather than reading data, so
        // calling it twice sends the confirmation twice.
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
                // A transport failure has no body, so the base class's netError and NETWORK_TIPS
                // stand in under the same error name that a server failure uses.
                sendEvent("KEY_GETCONFIMPRODUCT_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        // The returned Call can be kept by the caller to cancel the request before its reply
        // arrives.
        return loginDtoCall;
    }
}
