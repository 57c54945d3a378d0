/*
 * Sends the account and wallet requests to the backend and turns each reply into an event on the
 * dispatcher. Every public method follows the same path: it builds a Retrofit Call from
 * ApiClient's service, hands it to ApiClient.enqueue with a DefResponseCallBackImpl, and returns
 * the Call at once. The reply later arrives in one of three callbacks, and each one posts a
 * success or error event through the inherited sendEvent. The methods share no state of their own,
 * so they can be called in any order and run side by side.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.ApplyDto;
import com.selrolin.tea.phone.model.CashListDto;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.model.FriendsDto;
import com.selrolin.tea.phone.model.TurnoverDetailDto;
import com.selrolin.tea.phone.model.TurnoverDto;
import com.selrolin.tea.phone.model.WalletDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.CollectionsUtils;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AccountActionCreator extends ActionCreator {
    /**
     * The dispatcher goes only to the base class, and this class keeps no reference of its own, so
     * the sendEvent calls below depend on whatever the base class does with it.
     */
    public AccountActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }


    /**
     * 获取个人成员
     */
    public Call<FriendsDto> getFriends(int page,int pagesize) {

        // page and pagesize are passed through unchecked, so whether paging starts at 0 or 1, and
        // what size is allowed, is decided by the service.
        Call<FriendsDto> loginDtoCall = ApiClient.getInstance().getApiService().getFriends(page, pagesize);

        // enqueue does not wait for the reply, so getFriends returns before any callback runs, and
        // listeners must wait for the event rather than read a result here.
        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<FriendsDto>() {
            @Override
            public void onSuccess(Call<FriendsDto> call, Response<FriendsDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                // The success event carries the body's result code and, under
                // key_default_action_obj_, the whole FriendsDto, so a listener reads the member
                // list from that object.
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<FriendsDto> call, Response<FriendsDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                // This is the case where the server answered but the reply counts as a failure.
                // Only the result code and the server's message under KEY_MSG go out; errorCode is
                // logged and then dropped.
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<FriendsDto> call, Throwable t) {
                // A transport failure has no body to read, so the base class's netError and
                // NETWORK_TIPS take the place of the result code and message.
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2" + t.toString());
                sendEvent("KEY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        // The returned Call is the same one that was enqueued, so a caller can keep it and stop
        // the request with Retrofit's Call.cancel, for example when its screen closes.
        return loginDtoCall;
    }

    /**
     * 获取分级成员
     */
    public Call<FriendsDto> getAgentFriends(int page,int pagesize,String agent) {

        // The agent string is sent as a third argument next to the paging values, and the reply is
        // handled the same way as in getFriends.
        Call<FriendsDto> loginDtoCall = ApiClient.getInstance().getApiService().getFriendsByUser(page, pagesize,agent);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<FriendsDto>() {
            @Override
            public void onSuccess(Call<FriendsDto> call, Response<FriendsDto> response) {

                L.e("getAgentFriends", "onSuccess....login" + response.body());
                // These events use the same KEY_SUCCESS and KEY_ERROR names as getFriends, so a
                // listener that starts both requests on one dispatcher cannot tell them apart by
                // event name.
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<FriendsDto> call, Response<FriendsDto> response, int errorCode) {

                L.e("getAgentFriends", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<FriendsDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("getAgentFriends", "onFailure....login 2" + t.toString());
                sendEvent("KEY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /**
     * 获取流水
     */
    public Call<TurnoverDto> getTurnoverList(int page,int pagesize,String startTime,String endTime) {

        // startTime and endTime are passed as strings exactly as given, so their format and
        // whether the range includes its ends are set by the service, not checked here.
        Call<TurnoverDto> loginDtoCall = ApiClient.getInstance().getApiService().getTurnoverList(page, pagesize,startTime,endTime);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<TurnoverDto>() {
            @Override
            public void onSuccess(Call<TurnoverDto> call, Response<TurnoverDto> response) {

                L.e("getTurnoverList", "onFailure....login 1" + response.body().toString());
                // Turnover events have their own KEY_GETTURNOVERLIST names, so they do not clash
                // with the friends events when both run through the same dispatcher.
                sendEvent("KEY_GETTURNOVERLIST_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<TurnoverDto> call, Response<TurnoverDto> response, int errorCode) {

                L.e("getTurnoverList", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_GETTURNOVERLIST_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<TurnoverDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("getTurnoverList", "onFailure....login 2");
                sendEvent("KEY_GETTURNOVERLIST_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /**
     * 获取流水详情
     */
    public Call<TurnoverDetailDto> getTurnoverDetail(String id) {

        // The single id selects one turnover record. Success and error go out under the
        // KEY_GETTURNOVERDETAIL names.
        Call<TurnoverDetailDto> loginDtoCall = ApiClient.getInstance().getApiService().getTurnoverDetail(id);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<TurnoverDetailDto>() {
            @Override
            public void onSuccess(Call<TurnoverDetailDto> call, Response<TurnoverDetailDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_GETTURNOVERDETAIL_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<TurnoverDetailDto> call, Response<TurnoverDetailDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_GETTURNOVERDETAIL_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<TurnoverDetailDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_GETTURNOVERDETAIL_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /**
     * 获取钱包信息
     */
    public Call<WalletDto> getWallet() {

        // getWallet takes no arguments, so the service decides which wallet to return. The reply
        // goes out under the KEY_GETWALLET names.
        Call<WalletDto> loginDtoCall = ApiClient.getInstance().getApiService().getWallet();

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<WalletDto>() {
            @Override
            public void onSuccess(Call<WalletDto> call, Response<WalletDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_GETWALLET_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<WalletDto> call, Response<WalletDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_GETWALLET_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<WalletDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_GETWALLET_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /**
     * 申请提现
     */
    public Call<ApplyDto> applyCash(String bankNumber,String bankName,String bankBelong,double cashAmount) {

        // generateMap is given alternating keys and values. For example, a cashAmount of 100.0
        // goes in boxed as a Double under "cashAmount", next to the three bank strings.
        Map<Object,Object> map = CollectionsUtils.generateMap("bankNumber", bankNumber, "bankName", bankName, "bankBelong", bankBelong, "cashAmount", cashAmount);
        // The four fields go to applyCash as one map rather than separate parameters, so renaming
        // a key here changes what the service receives.
        Call<ApplyDto> loginDtoCall = ApiClient.getInstance().getApiService().applyCash(map);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<ApplyDto>() {
            @Override
            public void onSuccess(Call<ApplyDto> call, Response<ApplyDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                // The success event carries the ApplyDto, which is the only place a listener can
                // see what the server returned for the request.
                sendEvent("KEY_APPLY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<ApplyDto> call, Response<ApplyDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_APPLY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<ApplyDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_APPLY_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /**
     * 获取申请记录
     */
    public Call<CashListDto> getApplyList(int page,int pageSize,String startTime,String endTime) {

        // The withdrawal records come from the service's getCashList, with the same paging and
        // time-range arguments as getTurnoverList.
        Call<CashListDto> loginDtoCall = ApiClient.getInstance().getApiService().getCashList(page, pageSize,startTime,endTime);

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<CashListDto>() {
            @Override
            public void onSuccess(Call<CashListDto> call, Response<CashListDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_GETAPPLYLIST_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<CashListDto> call, Response<CashListDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_GETAPPLYLIST_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<CashListDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                sendEvent("KEY_GETAPPLYLIST_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }

    /**
     * 获取用户码
     */
    public Call<CodeDto> getUserCode() {

        // The code is fetched through getInvitationCode, and its events use the KEY_GETUSERCODE
        // names.
        Call<CodeDto> loginDtoCall = ApiClient.getInstance().getApiService().getInvitationCode();

        ApiClient.getInstance().enqueue(loginDtoCall, new DefResponseCallBackImpl<CodeDto>() {
            @Override
            public void onSuccess(Call<CodeDto> call, Response<CodeDto> response) {

                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("KEY_GETUSERCODE_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<CodeDto> call, Response<CodeDto> response, int errorCode) {

                L.e("xx", "onFailure....login 1" + errorCode+" "+ response.body().getMsg());
                sendEvent("KEY_GETUSERCODE_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<CodeDto> call, Throwable t) {
                ThrowableExtension.printStackTrace(t);
                L.e("xx", "onFailure....login 2");
                // As in every method here, a transport failure sends the same error event name as
                // a server-side failure, and the two differ only in the values carried.
                sendEvent("KEY_GETUSERCODE_ERROR", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });

        return loginDtoCall;
    }
}
