package com.lgc.lgcutillibrary.net.retrofit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Stand-in for com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl (private library
 * com.lgc.lgcutillibrary): subclasses handle success, server failure and transport failure; a non-200
 * answer or an empty body counts as a transport failure, and the plain onResponse does nothing.
 */
public abstract class DefResponseCallBackImpl<T> implements ResponseCallBack<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onServerError(Call<T> call, Response<T> response) {
        onFailure(call, new Exception("HTTP " + response.code()));
    }

    @Override
    public void onBodyNull(Call<T> call, Response<T> response) {
        onFailure(call, new Exception("empty body"));
    }
}
