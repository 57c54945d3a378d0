/*
 * Starts four product-side API requests and turns each outcome into an event. Each public method
 * takes the same steps: get a Retrofit Call from ApiClient's service, hand it to ApiClient.enqueue
 * with a DefResponseCallBackImpl, and return the Call without waiting for it. The callback has
 * three paths: success, a failure that carries a response, and a failure with only a Throwable.
 * Each path calls the inherited sendEvent with an event name fixed per method. The Dispatcher
 * passed to the constructor goes to ActionCreator, and the class keeps no fields of its own.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.ProductCommentDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.ProductStandarDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

public class ProductActionCreator2 extends ActionCreator {
    public ProductActionCreator2(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Requests the detail for productId. The returned Call is the one already enqueued, so a
     * caller may cancel it but must not enqueue or execute it again, because Retrofit lets a Call
     * run only once.
     */
    public Call<ProductDetailDto> getProductDetail(String productId) {
        Call<ProductDetailDto> call = ApiClient.getInstance().
                getApiService().getProductDetail(productId);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<ProductDetailDto>() {
                    @Override
                    public void onSuccess(Call<ProductDetailDto> call, Response<ProductDetailDto> response) {
                        L.e("xx","onSuccess....getProductDetail"+response.body().getData());
                        // On success the whole body, not just its data, is sent under
                        // key_default_action_obj_, with the body's result as the code.
                        // ACTION_SUCCESS belongs to this request only; comments and standards use
                        // ACTION_COMMON_* and ACTION_STANDAR_*, and listeners tell the requests
                        // apart by those names.
                        sendEvent("ACTION_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }


                    @Override
                    public void onFailure(Call<ProductDetailDto> call, Response<ProductDetailDto> response, int errorCode) {
                        // A failure that carries a response reports the body's own result and msg,
                        // so the event holds the server's code and text rather than a fixed one.
                        sendEvent("ACTION_FAIL", response.body().getResult(),"KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<ProductDetailDto> call, Throwable throwable) {
                        // A Throwable failure has no body to read, so the inherited netError code
                        // and NETWORK_TIPS text fill the code and message slots.
                        sendEvent("ACTION_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });
        return  call;
    }

    //电话客服
    public Call<PhoneDto> getPhone() {
        // Service-phone lookup with the same flow as the other requests. It emits
        // KEY_PHONE_SUCCESS and KEY_PHONE_ERROR, the same names UserActionCreator2.getPhone uses,
        // so a listener cannot tell which creator started the request.
        Call<PhoneDto> call = ApiClient.getInstance().
                getApiService().getServicePhone();
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<PhoneDto>() {
                    @Override
                    public void onSuccess(Call<PhoneDto> call, Response<PhoneDto> response) {
                        L.e("xx", "onSuccess....getProductDetail" + response.body().getData());
                        sendEvent("KEY_PHONE_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }

                    @Override
                    public void onFailure(Call<PhoneDto> call, Response<PhoneDto> response, int errorCode) {
                        sendEvent("KEY_PHONE_ERROR", response.body().getResult(),"KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<PhoneDto> call, Throwable throwable) {
                        sendEvent("KEY_PHONE_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });
        return  call;
    }


    /**
     * page and pageSize go to the service unchanged, with no range check here. For example, page 0
     * or a negative pageSize reaches the request as is.
     */
    public Call<ProductCommentDto> getProductComments(String itemId, int page, int pageSize) {
        Call<ProductCommentDto> call = ApiClient.getInstance().
                getApiService().getProductComments(itemId, page, pageSize);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<ProductCommentDto>() {
                    @Override
                    public void onSuccess(Call<ProductCommentDto> call, Response<ProductCommentDto> response) {
                        L.e("xx","onSuccess....ProductCommentDto"+response.body().getData());
                        // Comment results use the ACTION_COMMON_* names, so a listener can keep
                        // them apart from the detail events above.
                        sendEvent("ACTION_COMMON_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }


                    @Override
                    public void onFailure(Call<ProductCommentDto> call, Response<ProductCommentDto> response, int errorCode) {
                        sendEvent("ACTION_COMMON_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<ProductCommentDto> call, Throwable throwable) {
                        sendEvent("ACTION_COMMON_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });
        return  call;
    }

    /**
     * Both standard ids are forwarded exactly as given. Results come back as
     * ACTION_STANDAR_SUCCESS or ACTION_STANDAR_FAIL, carrying the whole body or the server's msg.
     */
    public Call<ProductStandarDto> getProductStandard(String itemId, String standardId1, String standardId2) {
        Call<ProductStandarDto> call = ApiClient.getInstance().
                getApiService().getProductStandard(itemId, standardId1, standardId2);
        ApiClient.getInstance().enqueue(
                call,
                new DefResponseCallBackImpl<ProductStandarDto>() {
                    @Override
                    public void onSuccess(Call<ProductStandarDto> call, Response<ProductStandarDto> response) {
                        L.e("xx","onSuccess....getProductStandar"+response.body().getData());
                        sendEvent("ACTION_STANDAR_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
                    }


                    @Override
                    public void onFailure(Call<ProductStandarDto> call, Response<ProductStandarDto> response, int errorCode) {
                        sendEvent("ACTION_STANDAR_FAIL", response.body().getResult(), "KEY_MSG",  response.body().getMsg());
                    }

                    @Override
                    public void onFailure(Call<ProductStandarDto> call, Throwable throwable) {
                        sendEvent("ACTION_STANDAR_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
                    }
                });
        return  call;
    }


}
