/*
 * Starts four activity- and agency-related requests through the shared ApiClient and turns each
 * outcome into a dispatcher event. Each public method builds a Retrofit Call from the API service,
 * enqueues it asynchronously and returns the Call at once, and the result arrives later in one of
 * three callback methods. Success sends a SUCCESS key with the body's result and the whole body,
 * and both failure paths send the matching ERROR key with a message under KEY_MSG. No fields are
 * kept, so the methods can be called in any order.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.ActivityDedailDto;
import com.selrolin.tea.phone.model.ActivityFormDto;
import com.selrolin.tea.phone.model.AgencyDto;
import com.selrolin.tea.phone.model.CommitDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.model.BaseDto;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no state of its own; the Dispatcher given to the constructor is handed straight to the
 * ActionCreator base class.
 */
public class ActivityActionCreator extends ActionCreator {
    public ActivityActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Passes activityId to the API service unchanged, so a null or empty id is not checked here;
     * listeners get KEY_GET_ACTIVITY_DETAIL_SUCCESS or KEY_GET_ACTIVITY_DETAIL_ERROR.
     */
    public Call<ActivityDedailDto> getActivityDetail(String activityId) {
        Call<ActivityDedailDto> call = ApiClient.getInstance().getApiService().getActivityDetail(activityId);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<ActivityDedailDto>() {
            @Override
            public void onSuccess(Call<ActivityDedailDto> call, Response<ActivityDedailDto> response) {
                L.e("xx","onSuccess....getMark" + response.body());
                // The event value is the body's result code, and the full ActivityDedailDto
                // travels under key_default_action_obj_, so listeners read the detail fields from
                // that object.
                sendEvent("KEY_GET_ACTIVITY_DETAIL_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            // Reached when a response came back but the callback base treats it as a failure;
            // errorCode is only logged, and the event uses the result and message taken from the
            // body itself.
            @Override
            public void onFailure(Call<ActivityDedailDto> call, Response<ActivityDedailDto> response, int errorCode) {
                L.e("xx","onFailure....getMark 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_GET_ACTIVITY_DETAIL_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ActivityDedailDto> call, Throwable t) {
                t.printStackTrace();
                L.e("xx","onFailure....getMark 2");
                // With no usable response, the event falls back to ActionCreator.netError and
                // NETWORK_TIPS, so listeners see the same value and text for every transport
                // failure.
                sendEvent("KEY_GET_ACTIVITY_DETAIL_ERROR", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        // The returned Call is already enqueued, and a Retrofit Call runs only once, so callers
        // may cancel it but must clone it to retry.
        return call;
    }

    /**
     * Sends dto through signUpActivity; the reply type is the plain BaseDto, so the success event
     * carries only that base body.
     */
    public Call<BaseDto> commitActivity(CommitDto dto) {
        Call<BaseDto> call = ApiClient.getInstance().getApiService().signUpActivity(dto);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                L.e("xx","onSuccess....getMark" + response.body());
                sendEvent("KEY_GET_ACTIVITY_COMMIT_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                L.e("xx","onFailure....getMark 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_GET_ACTIVITY_COMMIT_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                t.printStackTrace();
                L.e("xx","onFailure....getMark 2");
                sendEvent("KEY_GET_ACTIVITY_COMMIT_ERROR", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * Loads the form attributes for id through getActivityAttributes and reports under the
     * KEY_GET_ACTIVITY_FORM pair of keys.
     */
    public Call<ActivityFormDto> getActivityForm(String id){
        Call<ActivityFormDto> call = ApiClient.getInstance().getApiService().getActivityAttributes(id);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<ActivityFormDto>() {
            @Override
            public void onSuccess(Call<ActivityFormDto> call, Response<ActivityFormDto> response) {
                L.e("xx","onSuccess....getMark" + response.body());
                sendEvent("KEY_GET_ACTIVITY_FORM_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<ActivityFormDto> call, Response<ActivityFormDto> response, int errorCode) {
                L.e("xx","onFailure....getMark 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_GET_ACTIVITY_FORM_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<ActivityFormDto> call, Throwable t) {
                t.printStackTrace();
                L.e("xx","onFailure....getMark 2");
                sendEvent("KEY_GET_ACTIVITY_FORM_ERROR", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * getAgentApply takes no arguments; unlike the other methods here, its Throwable failure path
     * logs without printing the stack trace.
     */
    public Call<AgencyDto> getAgencyStatus(){
        Call<AgencyDto> call = ApiClient.getInstance().getApiService().getAgentApply();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<AgencyDto>() {
            @Override
            public void onSuccess(Call<AgencyDto> call, Response<AgencyDto> response) {
                L.e("xx","onSuccess....getStatusAgency" + response.body());
                sendEvent("KEY_GET_AGENCY_STATUS_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<AgencyDto> call, Response<AgencyDto> response, int errorCode) {
                L.e("xx","onFailure....getStatusAgency 1" + errorCode + " " + response.body().getMsg());
                sendEvent("KEY_GET_AGENCY_STATUS_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<AgencyDto> call, Throwable t) {
                L.e("xx","onFailure....getStatusAgency 2");
                sendEvent("KEY_GET_AGENCY_STATUS_ERROR", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        return call;
    }
}
