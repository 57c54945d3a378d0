/*
 * Turns profile actions into server requests: an avatar image read from disk and sent as Base64
 * text, and a contact form sent as a key-value map. Each method enqueues its Call with the shared
 * ApiClient and returns it at once. The outcome reaches listeners only through sendEvent, with a
 * success or an error key. The two methods share no state.
 */
package com.selrolin.tea.phone.action;

import android.util.Base64;

import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.selrolin.tea.phone.util.http.api.ApiService;
import com.selrolin.tea.phone.util.net.ApiClient;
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

public class ProfileActionCreator extends ActionCreator {

    public ProfileActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 头像上传
     */
    public Call<UploadAvatarDto> uploadAvatar(String path) {
        // If the file cannot be opened or read, an upload error event is sent and no upload goes
        // out.
        String imgBase64Code = null;
        byte[] data = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            // The whole file is read into memory before encoding, and every 3 input bytes become 4
            // characters, so a 300-byte file gives 400 characters; Base64.DEFAULT also inserts
            // line breaks, at most 76 characters per line.
            data = Base64.encode(StreamUtil.read(fis), Base64.DEFAULT);
            imgBase64Code = new String(data);
        } catch (Exception e) {
            L.e("imgBase64Code", "--------" + e.getMessage());
            sendEvent("KEY_UPLOAD_ERROR", ActionCreator.netError, "KEY_MSG", e.getMessage());
            // A null return means the request never started, so callers must check for it before
            // using the Call.
            return null;
        }

        // The server receives a single entry whose key is data and whose value is the encoded
        // text, line breaks included.
        Call<UploadAvatarDto> uploadAvatarDtoCall = ApiClient.getInstance().getApiService().uploadImage(CollectionsUtils.generateMap("data", imgBase64Code));
        L.e("imgBase64Code", "--------" + CollectionsUtils.generateMap("data", imgBase64Code).toString());
        ApiClient.getInstance().enqueue(uploadAvatarDtoCall, new DefResponseCallBackImpl<UploadAvatarDto>() {
            @Override
            public void onSuccess(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response) {
                sendEvent("KEY_UPLOAD_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response, int errorCode) {
                sendEvent("KEY_UPLOAD_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Throwable t) {
                sendEvent("KEY_UPLOAD_ERROR", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        return uploadAvatarDtoCall;
    }

    /**
     * The map is built from alternating key and value arguments, so each value is paired with its
     * key name, and the parameter order, with address before contactWay, does not affect what is
     * sent.
     */
    public Call<BaseDto> submitContactForm(String realName, String address, String contactWay, String
            content, String name) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        Map<Object, Object> map = CollectionsUtils.generateMap("realName", realName, "contactWay", contactWay, "address", address, "content", content, "name", name);
        L.e("xx", map.toString());
        Call<BaseDto> baseDtoCall = apiService.applyShop(map);
        ApiClient.getInstance().enqueue(baseDtoCall, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                // Uses the generic KEY_SUCCESS and KEY_ERROR keys rather than a request-specific
                // pair, so the key alone does not tell a listener this result apart from another
                // action that sends the same keys.
                sendEvent("KEY_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int errorCode) {
                sendEvent("KEY_ERROR", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable t) {
                sendEvent("KEY_ERROR", ActionCreator.netError, "KEY_MSG", ActionCreator.NETWORK_TIPS);
            }
        });
        return baseDtoCall;
    }
}
