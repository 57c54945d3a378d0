package com.lgc.lgcutillibrary.net.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for com.lgc.lgcutillibrary.net.retrofit.ResponseCallBack (private library
 * com.lgc.lgcutillibrary): a Retrofit callback split by outcome (see the app's ApiClient.enqueue).
 */
public interface ResponseCallBack<T> extends Callback<T> {
    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Response<T> response, int code);

    void onServerError(Call<T> call, Response<T> response);

    void onBodyNull(Call<T> call, Response<T> response);
}
