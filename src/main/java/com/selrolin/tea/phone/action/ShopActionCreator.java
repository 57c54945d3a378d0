/*
 * Wraps several shop and home-page requests so that each reply reaches the dispatcher as an event.
 * Every method builds a Retrofit Call from ApiClient's API service, passes it to ApiClient.enqueue
 * with a DefResponseCallBackImpl, and returns the Call right away, so the caller can hold on to
 * it. Each callback sends exactly one event: success events carry the whole response body under
 * "key_default_action_obj_", and failure events carry a message under "KEY_MSG". Each method has
 * its own pair of event-type strings, and listeners must use those exact strings.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.model.MainIndexDto;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.model.MarketDto;
import com.selrolin.tea.phone.model.UserInfoDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ShopActionCreator extends ActionCreator {
    public ShopActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Call<UserInfoDto> getUserInfo() {
        Call<UserInfoDto> call = ApiClient.getInstance().getApiService().getUserInfo();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<UserInfoDto>() {
            @Override
            public void onSuccess(Call<UserInfoDto> call, Response<UserInfoDto> response) {
                // This log line reads getData() before the event is sent. A success body with null
                // data is logged as "null", and the success event is still dispatched.
                L.e("xx", "onSuccess....getUserInfo" + response.body().getData());
                // Success dispatches "ACTION_USER_SUCCESS" with the body's result code, and a
                // listener takes the UserInfoDto from "key_default_action_obj_".
                sendEvent("ACTION_USER_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<UserInfoDto> call, Response<UserInfoDto> response, int code) {
                // Unlike the other methods here, neither failure path of getUserInfo logs
                // anything. Both emit "ACTION_USER_FAIL", so a listener can tell them apart only
                // by the result value: the server's getResult() here, and ActionCreator.netError
                // in the Throwable overload.
                sendEvent("ACTION_USER_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<UserInfoDto> call, Throwable e) {
                sendEvent("ACTION_USER_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * 获取首页最新商品
     *
     * @return
     */
    public Call<MainDto> getMain() {
        Call<MainDto> call = ApiClient.getInstance().getApiService().getHome();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<MainDto>() {
            @Override
            public void onSuccess(Call<MainDto> call, Response<MainDto> response) {
                L.e("xx", "onSuccess....getMain" + response.body());
                sendEvent("KEY_GETMAIN_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<MainDto> call, Response<MainDto> response, int code) {
                L.e("xx", "onFailure....getMain 1" + code + " " + response.body().getMsg());
                // The server's own text from getMsg() is forwarded, so what the user sees on this
                // path comes from the response rather than from NETWORK_TIPS.
                sendEvent("KEY_GETMAIN_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<MainDto> call, Throwable e) {
                // The stack trace goes through ThrowableExtension.printStackTrace before a fixed
                // log line. The event itself carries no detail from the Throwable, only netError
                // and NETWORK_TIPS.
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....getMain 2");
                sendEvent("KEY_GETMAIN_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);

            }
        });
        return call;
    }

    /**
     * 获取商品列表
     *
     * @param token
     * @param currentPage
     * @param taskPageSize
     * @return
     */
    public Call<MarketDto> getMarket(String token, int currentPage, int taskPageSize) {
        // token, currentPage and taskPageSize are handed to getMarketPage unchanged, with no range
        // check here, so a page of 0 or a negative size reaches the service as given.
        Call<MarketDto> call = ApiClient.getInstance().getApiService().getMarketPage(token, currentPage, taskPageSize);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<MarketDto>() {
            @Override
            public void onSuccess(Call<MarketDto> call, Response<MarketDto> response) {
                L.e("xx", "onSuccess....getMark" + response.body());
                // This event type differs from the classification request's
                // "KEY_GET_SHOP_CLASS_SUCCESS", which keeps plain market pages and classified
                // pages apart for listeners even though both share the "KEY_GET_SHOP_" stem.
                sendEvent("KEY_GET_SHOP_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<MarketDto> call, Response<MarketDto> response, int code) {
                L.e("xx", "onFailure....getMark 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_GET_SHOP_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<MarketDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....getMark 2");
                sendEvent("KEY_GET_SHOP_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);

            }
        });
        return call;
    }


    /**
     * 获取商城分类商品
     * @param token
     * @param sort
     * @param type
     * @param currentPage
     * @param taskPageSize
     * @return
     */
    public Call<MarketClassDto> getMarketClass(String token, String sort, String type, int currentPage, int taskPageSize) {
        // sort and type are forwarded as strings without checking, along with the same paging pair
        // as getMarket, so a null sort or type is passed to getProductClassify as is.
        Call<MarketClassDto> call = ApiClient.getInstance().getApiService().getProductClassify(token, sort, type, currentPage, taskPageSize);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<MarketClassDto>() {
            @Override
            public void onSuccess(Call<MarketClassDto> call, Response<MarketClassDto> response) {
                L.e("xx", "onSuccess....getMarkClass" + response.body());
                sendEvent("KEY_GET_SHOP_CLASS_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<MarketClassDto> call, Response<MarketClassDto> response, int code) {
                L.e("xx", "onFailure....getMarkClass 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_GET_SHOP_CLASS_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<MarketClassDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....getMarkClass 2");
                sendEvent("KEY_GET_SHOP_CLASS_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);

            }
        });
        return call;
    }


    /**
     * 获取首页初始信息
     *
     * @return
     */
    public Call<MainIndexDto> getMainIndex() {
        // The home-index events use two different stems: success is "KEY_GET_MAININDEX_SUCCESS",
        // while both failure paths use "KEY_GET_SHOP_MAININDEX_ERROR". A listener that wants both
        // outcomes must register both strings exactly as written.
        Call<MainIndexDto> call = ApiClient.getInstance().getApiService().getMainIndex();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<MainIndexDto>() {
            @Override
            public void onSuccess(Call<MainIndexDto> call, Response<MainIndexDto> response) {
                L.e("xx", "onSuccess....getMarkClass" + response.body());
                sendEvent("KEY_GET_MAININDEX_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<MainIndexDto> call, Response<MainIndexDto> response, int code) {
                L.e("xx", "onFailure....getMarkClass 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_GET_SHOP_MAININDEX_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<MainIndexDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....getMarkClass 2");
                sendEvent("KEY_GET_SHOP_MAININDEX_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);

            }
        });
        return call;
    }

    /**
     * 获取活动列表
     *
     * @return
     */
    public Call<ActivityListDto> getActivityList(int currentPage, int taskPageSize) {
        // Unlike the market requests, the activity list takes no token, only the paging pair,
        // which goes to getActivityList unchanged.
        Call<ActivityListDto> call = ApiClient.getInstance().getApiService().getActivityList(currentPage, taskPageSize);

        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<ActivityListDto>() {
            @Override
            public void onSuccess(Call<ActivityListDto> call, Response<ActivityListDto> response) {
                L.e("xx", "onSuccess....getMark" + response.body());
                sendEvent("KEY_GET_ACTIVITY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<ActivityListDto> call, Response<ActivityListDto> response, int code) {
                L.e("xx", "onFailure....getMark 1" + code + " " + response.body().getMsg());
                sendEvent("KEY_GET_ACTIVITY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ActivityListDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....getMark 2");
                // A transport failure is reported here with ActionCreator.netError as the result.
                // A listener can compare against that value to tell it apart from a server-side
                // failure, which carries getResult() under the same "KEY_GET_ACTIVITY_ERROR" type.
                sendEvent("KEY_GET_ACTIVITY_ERROR", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);

            }
        });
        return call;
    }
}
