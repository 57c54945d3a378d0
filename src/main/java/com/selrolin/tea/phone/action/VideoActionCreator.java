/*
 * Requests one page of the video list and reports the outcome as dispatcher events:
 * ACTION_VIDEO_SUCCESS with the response body, or ACTION_VIDEO_FAIL with either the server's
 * result code and message or netError and NETWORK_TIPS on a transport failure.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.VideoDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;

public class VideoActionCreator extends ActionCreator {
    public VideoActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public Call<VideoDto> getVideoList(int page, int size) {
        // Page and size go to the API unchanged; any paging rules are the server's.
        Call<VideoDto> call = ApiClient.getInstance().getApiService().getVideoList(page,size);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<VideoDto>() {
            @Override
            public void onSuccess(Call<VideoDto> call, Response<VideoDto> response) {
                L.e("xx", "onSuccess....getVideoList" + response.body().getData());
                // The whole body is attached under the default object key for subscribers to
                // unpack.
                sendEvent("ACTION_VIDEO_SUCCESS", response.body().getResult(),
                        "key_default_action_obj_", response.body());

            }

            @Override
            public void onFailure(Call<VideoDto> call, Response<VideoDto> response, int msgCode) {
                sendEvent("ACTION_VIDEO_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<VideoDto> call, Throwable msg) {
                sendEvent("ACTION_VIDEO_FAIL", netError, "KEY_MSG", NETWORK_TIPS);

            }
        });
        // Returned already enqueued, so the caller need not start it.
        return call;
    }

}
