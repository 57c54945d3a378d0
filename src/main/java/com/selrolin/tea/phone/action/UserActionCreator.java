/*
 * Sends two user requests, an avatar upload and a refund request, as enqueued Retrofit calls and
 * reports each outcome as a dispatcher event. The upload first reads and Base64-encodes a local
 * image. If that step fails, no call exists yet, so the upload raises the error event itself and
 * returns null, and callers must handle a null Call. The refund request builds a parameter map and
 * otherwise follows the same path of enqueueing, handling the callback and returning the Call.
 */
package com.selrolin.tea.phone.action;

import android.util.Base64;

import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.selrolin.tea.phone.util.http.api.ApiService;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.model.BaseDto;
import com.lgc.lgcutillibrary.net.CollectionsUtils;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.data.StreamUtil;

import java.io.FileInputStream;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserActionCreator extends ActionCreator {

    public UserActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public Call<UploadAvatarDto> uploadAvatar(String imagePath) {
        String imgBase64Code = null;
        try {
            // The whole file is read into memory before encoding, so memory use grows with image
            // size; a missing or unreadable path lands in the catch below.
            byte[] bytes = StreamUtil.read(new FileInputStream(imagePath));
            // Every 3 input bytes become 4 characters, and Base64.DEFAULT also inserts line
            // breaks, so a 3,000-byte image yields 4,000 characters plus newlines.
            byte[] code = Base64.encode(bytes, Base64.DEFAULT);
            imgBase64Code = new String(code);
        } catch (Exception e) {
            L.e("imgBase64Code", "--------" + e.toString());
            // Local read or encode errors reuse the KEY_UPLOAD_ERROR key and the netError result,
            // with the exception message under KEY_MSG, so listeners see them the same way as
            // network failures.
            sendEvent("KEY_UPLOAD_ERROR", netError, "KEY_MSG", e.getMessage());
            return null;
        }
        Call<UploadAvatarDto> call = ApiClient.getInstance().getApiService()
                .uploadImage(CollectionsUtils.generateMap("data", imgBase64Code));
        // The map is generated a second time only for this log line; the request already holds its
        // own map.
        L.e("imgBase64Code", "--------" + CollectionsUtils.generateMap("data", imgBase64Code).toString());
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<UploadAvatarDto>() {
            @Override
            public void onSuccess(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response) {
                sendEvent("KEY_UPLOAD_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response, int code) {
                sendEvent("KEY_UPLOAD_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Throwable t) {
                sendEvent("KEY_UPLOAD_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
            }

        });
        return call;
    }

    public Call<BaseDto> requestRefund(String id, String orderAfterType, String userPid, String reason) {

        ApiService apiService = ApiClient.getInstance().getApiService();
        // The arguments go out under these keys: id as id, orderAfterType as refundReason, userPid
        // as refundImage and reason as refundContact.
        Map<Object, Object> map = CollectionsUtils.generateMap("id", id, "refundReason", orderAfterType, "refundImage", userPid, "refundContact", reason);
        L.e("xx", map.toString());
        Call<BaseDto> call = apiService.refundOrder(map);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                sendEvent("KEY_GETORDERREFUND_SUCCESS", response.body().getResult(), "key_default_action_obj_",
                        response.body());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int code) {
                sendEvent("KEY_GETORDERREFUND_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                sendEvent("KEY_GETORDERREFUND_ERROR", netError, "KEY_MSG", NETWORK_TIPS);
            }

        });
        return call;
    }
}
