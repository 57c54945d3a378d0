/*
 * Runs a paged product search as an enqueued Retrofit call, reports the outcome as an
 * ACTION_SEARCH_SUCCESS or ACTION_SEARCH_FAIL event, and returns the Call at once.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.ProductSearchDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

public class ProductActionCreator extends ActionCreator {

    public ProductActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    //商品搜索
    public Call<ProductSearchDto> searchProduct(String level, String oder, String orderField, String pageSize,
                                                int page, int rows) {
        // The arguments reach searchProducts in a different order from this method's own, as page,
        // rows, pageSize, oder, orderField, level, and this order must match that service method's
        // parameter list. For example, searchProduct("L", "O", "F", "P", 2, 10) calls
        // searchProducts(2, 10, "P", "O", "F", "L").
        Call<ProductSearchDto> call = ApiClient.getInstance().getApiService()
                .searchProducts(page, rows, pageSize, oder, orderField, level);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<ProductSearchDto>() {
            @Override
            public void onSuccess(Call<ProductSearchDto> call, Response<ProductSearchDto> response) {
                L.e("xx", "onSuccess....getSearchProduct" + response.body().getData());
                sendEvent("ACTION_SEARCH_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<ProductSearchDto> call, Response<ProductSearchDto> response, int code) {
                sendEvent("ACTION_SEARCH_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ProductSearchDto> call, Throwable t) {
                // Transport failures carry netError in place of a server result.
                sendEvent("ACTION_SEARCH_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }
}
