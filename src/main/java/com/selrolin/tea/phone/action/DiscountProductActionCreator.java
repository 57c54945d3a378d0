/*
 * Fetches one page of discount products and reports the outcome as a dispatcher event, using the
 * same enqueue-and-return pattern as the other action creators. ACTION_DIST_SUCCESS carries the
 * body's result and the whole DistountProductDto, and ACTION_DIST_FAIL carries a result code and a
 * message under KEY_MSG.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.DistountProductDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

public class DiscountProductActionCreator extends ActionCreator {
    public DiscountProductActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The three ints go to getDiscountProducts in the order pageSize, pageNo, pageId with no range
     * checks, so paging rules such as whether pageNo starts at 0 or 1 are left to the service.
     */
    public Call<DistountProductDto> getDiscountProduct(int pageSize, int pageNo, int pageId) {
        Call<DistountProductDto> call = ApiClient.getInstance().getApiService().getDiscountProducts(pageSize, pageNo, pageId);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<DistountProductDto>() {
            @Override
            public void onSuccess(Call<DistountProductDto> call, Response<DistountProductDto> response) {
                L.e("xx","onSuccess....getDiscountProduct" + response.body().getData());
                sendEvent("ACTION_DIST_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            // Neither failure path logs anything; both only emit ACTION_DIST_FAIL, with server
            // values here and fixed network values below.
            @Override
            public void onFailure(Call<DistountProductDto> call, Response<DistountProductDto> response, int errorCode) {
                sendEvent("ACTION_DIST_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<DistountProductDto> call, Throwable t) {
                sendEvent("ACTION_DIST_FAIL", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        return call;
    }

}
