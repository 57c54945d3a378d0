/*
 * Issues three profile-related API calls; each builds a Retrofit Call from the ApiService,
 * enqueues it through ApiClient, and turns the callback into dispatcher events with sendEvent.
 * Success sends the response body under the default object key; a server-reported failure sends
 * the body's result code and message; a transport failure sends netError with NETWORK_TIPS.
 * uploadAvatar chains into updateUserInfo: it reads a local image, Base64-encodes and uploads it,
 * and on success saves the profile using the name the server returned. Each method returns the
 * enqueued Call.
 */
package com.selrolin.tea.phone.action;

import android.util.Base64;

import com.selrolin.tea.phone.model.GradeDto;
import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.selrolin.tea.phone.util.file.FileConfig;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户信息相关请求
 */

public class ProfileActionCreator2 extends ActionCreator {
    public ProfileActionCreator2(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public Call<BaseDto> updateUserInfo(String avatar, final String realName, final int sex) {
        ApiService apiService = ApiClient.getInstance().getApiService();

        L.e("updateUserInfo", "avatar" + avatar + "realName" + realName);
        // Parameters are sent as a map: headerImg carries the avatar name, nickname the real name,
        // and sex the int.
        Call<BaseDto> call = apiService.editUserInfo(CollectionsUtils.generateMap(
                "headerImg", avatar,
                "nickname", realName,
                "sex", sex
        ));

        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                L.e("xx", "onSuccess....getUserInfo" + response.body().getData());
                // Profile edits report success under the login-success action, so its subscribers
                // also receive them.
                sendEvent("ACTION_LOGIN_SUCCESS", response.body().getResult(),
                        "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int msgCode) {
                // The server answered with a failure; its own result code and message are
                // forwarded.
                sendEvent("ACTION_LOGIN_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable msg) {
                // No usable response, so the fixed network error code and tip are sent.
                sendEvent("ACTION_LOGIN_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    public Call<UploadAvatarDto> uploadAvatar(String path, final String realName, final int sex) {
        L.e("avatar", path);
        String imgBase64Code = null;
        // Any read or encode failure is reported as ACTION_UPLOAD_AVATAR_FAIL; nothing is sent and
        // null is returned.
        try {
            // The path is relative to FileConfig.IMAGE_PATH; the whole file is read into memory,
            // and Base64.DEFAULT wraps output lines with newlines.
            byte[] imgBase64Data = Base64.encode(StreamUtil.read(new FileInputStream(FileConfig.IMAGE_PATH + "/" + path)), Base64.DEFAULT);
            // Base64 output is ASCII, so the default charset gives the same text.
            imgBase64Code = new String(imgBase64Data);
        } catch (Exception ignored) {
            sendEvent("ACTION_UPLOAD_AVATAR_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            return null;
        }
        Call<UploadAvatarDto> call = ApiClient.getInstance().getApiService().uploadAvatar(CollectionsUtils.generateMap(
                "data", imgBase64Code));
        L.e("xxx", "imgBase64Code..------->" + CollectionsUtils.generateMap("data", imgBase64Code).toString());
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<UploadAvatarDto>() {
            @Override
            public void onSuccess(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response) {

                // The upload success event goes out first; the profile update then produces its
                // own login-success or login-fail event, so a full success yields two events.
                sendEvent("ACTION_UPLOAD_AVATAR_SUCCESS", response.body().getResult(),
                        "key_default_action_obj_", response.body());
                L.e("xx", "修改头像..111加个人资料." + response.body().getData().getName());
                // The server's name for the uploaded image becomes the avatar value; realName and
                // sex travel through the final parameters.
                updateUserInfo(response.body().getData().getName(), realName, sex);
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Response<UploadAvatarDto> response, int msgCode) {
                sendEvent("ACTION_UPLOAD_AVATAR_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<UploadAvatarDto> call, Throwable msg) {
                sendEvent("ACTION_UPLOAD_AVATAR_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * 【等级的】
     */
    public Call<GradeDto> getGrade() {
        // Takes no parameters; the outcome is reported as ACTION_GETGRADE_SUCCESS or
        // ACTION_GETGRADE_FAIL.
        Call<GradeDto> call = ApiClient.getInstance().getApiService().getGrade();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<GradeDto>() {
            @Override
            public void onSuccess(Call<GradeDto> call, Response<GradeDto> response) {
                L.e("xx", "onSuccess....getUserInfo" + response.body().getData());
                sendEvent("ACTION_GETGRADE_SUCCESS", response.body().getResult(),
                        "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<GradeDto> call, Response<GradeDto> response, int msgCode) {
                sendEvent("ACTION_GETGRADE_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<GradeDto> call, Throwable msg) {
                sendEvent("ACTION_GETGRADE_FAIL", netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

}
