/*
 * Builds one shared Retrofit client for the app and adds request rewriting, response logging and
 * callback dispatch on top of it. getInstance creates the OkHttp client with a persistent cookie
 * store and three interceptors. It then creates the Retrofit instance and ApiService, and last the
 * lifecycle object that the request interceptor calls. On each request, requestInterceptor merges
 * the static commonParams into the query or body, and responseInterceptor buffers and logs the
 * reply. enqueue routes the result to ResponseCallBack hooks by HTTP code and BaseDto result, then
 * calls the plain Callback.
 */
package com.selrolin.tea.phone.util.net;

import android.text.TextUtils;

import com.selrolin.tea.phone.util.http.api.ApiConfig;
import com.selrolin.tea.phone.util.http.api.ApiService;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lgc.lgcutillibrary.model.BaseDto;
import com.lgc.lgcutillibrary.net.retrofit.PersistentCookieStore;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiClient instance;
    private Retrofit retrofit;
    private OkHttpClient mOkHttpClient;
    private ApiService apiService;
    /**
     * Static, so every request shares it; while it is empty, the request interceptor passes
     * requests through unchanged.
     */
    private static HashMap<String, String> commonParams = new HashMap<>();
    private PersistentCookieStore cookieStore;


    private ApiClient() {
    }

    public static ApiClient getInstance() {
        // Created on first call; later calls return the same client, which shares its cookies and
        // interceptors.
        if (instance == null) {
            instance = new ApiClient();
            // Cookies live in a PersistentCookieStore built on the application context, and
            // CookiePolicy.ACCEPT_ALL stores every cookie a server sends.
            instance.cookieStore = new PersistentCookieStore(MyApplication.getInstance());
            CookieManager cookieManager = new CookieManager(instance.cookieStore, CookiePolicy.ACCEPT_ALL);
            // The two interceptors are instance field initialisers, so they already exist here.
            // They run in the order added: request rewriter, response interceptor, then body
            // logging, so the logger sees the rewritten request. Each timeout is 26 seconds.
            instance.mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(instance.requestInterceptor)
                    .addInterceptor(instance.responseInterceptor)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .connectTimeout(26L, TimeUnit.SECONDS)
                    .writeTimeout(26L, TimeUnit.SECONDS)
                    .readTimeout(26L, TimeUnit.SECONDS)
                    .build();
            instance.retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(instance.mOkHttpClient)
                    .build();
            instance.apiService = instance.create(ApiService.class);
            // Must be assigned before the first request, because requestInterceptor calls
            // lifecycle.onRequest() on every call; both hooks here do nothing.
            instance.lifecycle = new Lifecycle() {
                @Override
                public void init() {
                }

                @Override
                public void onRequest() {

                }
            };
            instance.lifecycle.init();
        }
        return instance;
    }

    //读取请求体内容
    public String bodyToString(final RequestBody request) {
        // Writes the body into an okio Buffer and reads it back as UTF-8. A null body or an
        // IOException gives "", which the JSON branch treats as an empty object.
        try {
            L.i("xx","请求 copy " +request.toString());
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

    public <T> T create(Class<T> tClass) {
        // Needs retrofit to be assigned first, which is why getInstance calls it only after
        // building Retrofit.
        return retrofit.create(tClass);
    }

    private Lifecycle lifecycle;

    public interface Lifecycle {
        void init();

        void onRequest();
    }

    private Interceptor requestInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            String method = original.method();

            L.i("xx","请求 url " +original.url());
            lifecycle.onRequest();
            // With no common params, every method goes out untouched, including methods other than
            // GET and POST.
            if (commonParams.isEmpty()) {
                return chain.proceed(original);
            }
            // Common params are appended to the URL, with "?" before the first one if the URL has
            // no "?" yet and "&" otherwise. Example: ".../list?page=1" with {k: v} becomes
            // ".../list?page=1&k=v"; ".../list" becomes ".../list?k=v".
            if ("GET".equalsIgnoreCase(method)) {
                int i = 0;
                StringBuilder url = new StringBuilder(original.url().toString());
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    if (i == 0)
                        url.append(original.url().toString().indexOf("?") != -1 ? "&" : "?").append(entry.getKey()).append("=").append(entry.getValue());
                    else {
                        url.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                    }
                    i++;
                }
                Request request = original.newBuilder().url(url.toString()).build();
                return chain.proceed(request);
            }
            if ("POST".equalsIgnoreCase(method)) {
                RequestBody body = original.body();
                MediaType oldMediaType = body.contentType();
                // A POST body without a content type is sent as is.
                if (oldMediaType == null) {
                    return chain.proceed(original);
                }
                String oldMediaTypeStr = oldMediaType.toString();
                RequestBody newFormBody = null;
                // The JSON body is parsed, and each common param is put into it, replacing any key
                // of the same name. The new body keeps the original content type, and any error in
                // this path sends the original request instead.
                if (oldMediaTypeStr.contains("application/json")) {
                    JSONObject oldJsonParams = null;
                    try {
                        String oldparamsJson = bodyToString(body);
                        if (TextUtils.isEmpty(oldparamsJson))
                            oldJsonParams = new JSONObject();
                        else
                            oldJsonParams = new JSONObject(oldparamsJson);
                        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                            oldJsonParams.put(entry.getKey(), entry.getValue());
                        }
                        String newJsonParams = oldJsonParams.toString();
                        newFormBody = RequestBody.create(body.contentType(),newJsonParams);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        return chain.proceed(original);
                    }
                } else if (oldMediaTypeStr.contains("application/x-www-form-urlencoded")) {
                    // If the cast fails, formBody stays null and only the common params are sent.
                    FormBody formBody = null;
                    try {
                        formBody = (FormBody) original.body();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    // Common params go in first, with addEncoded, so they are sent without further
                    // encoding. Original fields whose names match a common param are dropped, so
                    // the common value wins. Example: a=1&t=old with common {t: new} becomes
                    // t=new&a=1.
                    for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                        formBuilder.addEncoded(entry.getKey(), entry.getValue());
                    }
                    if (formBody != null) {
                        for (int i = 0; i < formBody.size(); i++) {
                            String name = formBody.name(i);
                            if (!commonParams.containsKey(name))
                                formBuilder.add(name, formBody.value(i));
                        }
                    }
                    newFormBody = formBuilder.build();
                }else {
                    // Other content types, such as multipart, are sent unchanged.
                    return chain.proceed(original);
                }
                Request request = original.newBuilder().method(original.method(), newFormBody).build();
                return chain.proceed(request);
            }
            //其他请求方式以空请求体重新构建
            return chain.proceed(original.newBuilder().method(original.method(), null).build());

        }
    };


    private Interceptor responseInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // string() consumes the body, so the response is rebuilt below with a new body from
            // the same text and content type; otherwise Retrofit's converter would have nothing
            // left to read.
            Response response = chain.proceed(chain.request());
            String string = response.body().string();
            // The whole body is logged twice, through L.json and through L.d.
            L.json("返回的请求 ： ", string);
            L.d("AgencyDto", string);
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), string))
                    .build();
        }
    };
    public ApiService getApiService() {
        return apiService;
    }
    public <T> void enqueue(Call<T> call, final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // With a null callback, the result is simply dropped.
                if (null != callback) {
                    // Only a ResponseCallBack gets the extra hooks. A non-200 code goes to
                    // onServerError and a null body to onBodyNull. A BaseDto body goes to
                    // onSuccess when getResult() is 1, and to onFailure with that result
                    // otherwise. A 200 body of any other type gets no hook.
                    if (callback instanceof com.lgc.lgcutillibrary.net.retrofit.ResponseCallBack) {
                        com.lgc.lgcutillibrary.net.retrofit.ResponseCallBack nCallBack = (com.lgc.lgcutillibrary.net.retrofit.ResponseCallBack) callback;
                        if (response.code() != 200) {
                            nCallBack.onServerError(call, response);
                        } else {
                            T body = response.body();
                            if (null == body) {
                                nCallBack.onBodyNull(call, response);
                            } else if (body instanceof BaseDto) {
                                BaseDto nBaseDto = (BaseDto) body;
                                if (nBaseDto.getResult() == 1) {
                                    L.e("xx", " 訪問进入 1 " );
                                    nCallBack.onSuccess(call, response);
                                } else {
                                    L.e("xx", " 訪問进入 2 " );
                                    nCallBack.onFailure(call, response, nBaseDto.getResult());
                                }
                            }
                        }
                    }
                    L.e("xx", " 訪問进入 3 " );
                    // Runs after the hooks for every callback, so a ResponseCallBack receives both
                    // a hook and onResponse for one reply.
                    callback.onResponse(call, response);
                }
            }
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport or conversion failures are printed, then passed to onFailure; none of
                // the ResponseCallBack hooks run on this path.
                ThrowableExtension.printStackTrace(t);
                if (null != callback) {
                    L.e("xx", " 訪問进入 4 " );
                    callback.onFailure(call, t);
                }
            }
        });
    }


}
