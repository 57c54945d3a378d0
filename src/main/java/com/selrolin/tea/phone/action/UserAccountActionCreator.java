/*
 * Sends the account requests (phone-code and third-party login, registration, logout, verification
 * codes and the welfare query) and reports each reply as a dispatcher event. Each method builds a
 * Retrofit Call from ApiClient's API service, enqueues it through ApiClient with a
 * DefResponseCallBackImpl, and returns the Call before any reply arrives. Login and registration
 * fields are passed to CollectionsUtils.generateMap as alternating key and value arguments, so the
 * key strings written here name the fields handed to the service. Every callback sends one event:
 * the body under "key_default_action_obj_" on success, and a message under "KEY_MSG" on either
 * failure path.
 */
package com.selrolin.tea.phone.action;

import com.selrolin.tea.phone.model.AuthorLoginDto;
import com.selrolin.tea.phone.model.AuthorRegisterDto;
import com.selrolin.tea.phone.model.LoginDto;
import com.selrolin.tea.phone.model.RegistDto;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.model.WelfareDto;
import com.selrolin.tea.phone.util.net.ApiClient;
import com.lgc.lgcutillibrary.actions.ActionCreator;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.model.BaseDto;
import com.lgc.lgcutillibrary.net.CollectionsUtils;
import com.lgc.lgcutillibrary.net.retrofit.DefResponseCallBackImpl;
import com.lgc.lgcutillibrary.util.L;

import retrofit2.Call;
import retrofit2.Response;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UserAccountActionCreator extends ActionCreator {
    public UserAccountActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 福利
     *
     * @return
     */
    public Call<WelfareDto> getWelfare() {
        Call<WelfareDto> call = ApiClient.getInstance().getApiService().getWelfare();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<WelfareDto>() {
            @Override
            public void onSuccess(Call<WelfareDto> call, Response<WelfareDto> response) {
                L.e("xx", "onSuccess....login" + response.body());
                sendEvent("ACTION_WELFARE_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<WelfareDto> call, Response<WelfareDto> response, int code) {
                L.e("xx", "onFailure....login 1" + code + " " + response.body().getMsg());
                // The response-bearing failure forwards the server's result and getMsg(), so a
                // listener for "ACTION_WELFARE_FAIL" can show the server's text. The Throwable
                // path sends NETWORK_TIPS instead.
                sendEvent("ACTION_WELFARE_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<WelfareDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....login 2");
                sendEvent("ACTION_WELFARE_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }


    /**
     * 手机号登陆
     *
     * @param mobile
     * @param mobileCode
     * @return
     */
    public Call<LoginDto> phoneLogin(String mobile, String mobileCode) {
        // The arguments alternate key and value, giving two fields here, "mobile" and
        // "mobileCode". Adding a field means adding both a key and its value, in that order.
        Call<LoginDto> call = ApiClient.getInstance().getApiService().login(CollectionsUtils.generateMap("mobile", mobile,"mobileCode", mobileCode));
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<LoginDto>() {
            @Override
            public void onSuccess(Call<LoginDto> call, Response<LoginDto> response) {
                L.e("xx", "onSuccess....login" + response.body());
                // A listener on "ACTION_LOGIN_SUCCESS" gets the whole LoginDto. Nothing from the
                // reply is kept in this class, so the receiver must store whatever the login
                // returns.
                sendEvent("ACTION_LOGIN_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<LoginDto> call, Response<LoginDto> response, int code) {
                L.e("xx", "onFailure....login 1" + code + " " + response.body().getMsg());
                sendEvent("ACTION_LOGIN_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<LoginDto> call, Throwable e) {
                ThrowableExtension.printStackTrace(e);
                L.e("xx", "onFailure....login 2");
                sendEvent("ACTION_LOGIN_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * 退出
     *
     * @return
     */
    public Call<BaseDto> logout() {
        Call<BaseDto> call = ApiClient.getInstance().getApiService().logout();
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                // The success event carries a plain BaseDto, since logout has no richer response
                // type. No local account state is touched in this class; that is left to whoever
                // handles "ACTION_LOGOUT_SUCCESS".
                sendEvent("ACTION_LOGOUT_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());


            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int code) {
                sendEvent("ACTION_LOGOUT_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());

            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable e) {
                sendEvent("ACTION_LOGOUT_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }


    /**
     * 发送验证码
     *
     * @param mobile
     * @return
     */
    public Call<BaseDto> sendVerifyCode(String mobile) {
        // Only the phone number is sent, as a plain argument rather than through generateMap like
        // the login and registration calls.
        Call<BaseDto> call = ApiClient.getInstance().getApiService().sendMobileCode(mobile);
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<BaseDto>() {
            @Override
            public void onSuccess(Call<BaseDto> call, Response<BaseDto> response) {
                sendEvent("ACTION_GET_CODE_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Response<BaseDto> response, int code) {
                sendEvent("ACTION_GET_CODE_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseDto> call, Throwable e) {
                // A transport failure and a server refusal both arrive as "ACTION_GET_CODE_FAIL".
                // Only the result value tells them apart: ActionCreator.netError here, and the
                // body's getResult() on the other path.
                sendEvent("ACTION_GET_CODE_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * 注册账号
     *
     * @param mobile
     * @param mobileCode
     * @param invitationCode
     * @param province
     * @param city
     * @param district
     * @return
     */
    public Call<RegistDto> phoneRegister(String mobile, String mobileCode, String invitationCode, String province, String city, String district) {
        // Six key-value pairs are sent. invitationCode, province, city and district are forwarded
        // as given, so null values are handed to generateMap unchanged.
        Call<RegistDto> call = ApiClient.getInstance().getApiService().registerByMobile(CollectionsUtils.generateMap("mobile", mobile, "mobileCode",mobileCode, "invitationCode", invitationCode,
                "province", province, "city", city, "district", district));
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<RegistDto>() {
            @Override
            public void onSuccess(Call<RegistDto> call, Response<RegistDto> response) {
                sendEvent("ACTION_PHONE_REGIST_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<RegistDto> call, Response<RegistDto> response, int code) {
                sendEvent("ACTION_PHONE_REGIST_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<RegistDto> call, Throwable e) {
                sendEvent("ACTION_PHONE_REGIST_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }


    /**
     * 第三方授权注册
     *
     * @param dto
     * @return
     */
    public Call<AuthorRegisterDto> thirdRegister(RegisterThirdDto dto) {
        // All ten fields are read through getters on dto, so a null dto throws
        // NullPointerException here, before any request is built or any event is sent.
        Call<AuthorRegisterDto> call = ApiClient.getInstance().getApiService().registerAuthorization(CollectionsUtils.generateMap("username", dto.getUsername(), "nickname",
                dto.getNickname(), "mobileCode", dto.getMobileCode(), "source", dto.getSource(), "mobile", dto.getMobile(),
                "invitationCode", dto.getInvitationCode(), "province", dto.getProvince(),"city", dto.getCity(),
                "district", dto.getDistrict(), "headerImg", dto.getHeaderImg()));
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<AuthorRegisterDto>() {
            @Override
            public void onSuccess(Call<AuthorRegisterDto> call, Response<AuthorRegisterDto> response) {
                // The success body is an AuthorRegisterDto, a different type from the RegistDto
                // that phone registration returns, so listeners for the two registration events
                // read different classes.
                sendEvent("ACTION_THIRD_REGIST_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<AuthorRegisterDto> call, Response<AuthorRegisterDto> response, int code) {
                sendEvent("ACTION_THIRD_REGIST_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<AuthorRegisterDto> call, Throwable e) {
                sendEvent("ACTION_THIRD_REGIST_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }

    /**
     * 第三方授权登录
     *
     * @param openId
     * @param nickName
     * @param source
     * @return
     */
    public Call<AuthorLoginDto> thirdLogin(String openId, String nickName, String source) {
        // The third-party openId is sent under the key "username", the same key that thirdRegister
        // fills from dto.getUsername().
        Call<AuthorLoginDto> call = ApiClient.getInstance().getApiService().loginAuthorization(CollectionsUtils.generateMap("username", openId, "nickname", nickName, "source",source));
        ApiClient.getInstance().enqueue(call, new DefResponseCallBackImpl<AuthorLoginDto>() {
            @Override
            public void onSuccess(Call<AuthorLoginDto> call, Response<AuthorLoginDto> response) {
                sendEvent("ACTION_THIRD_LOGIN_SUCCESS", response.body().getResult(), "key_default_action_obj_", response.body());
            }

            @Override
            public void onFailure(Call<AuthorLoginDto> call, Response<AuthorLoginDto> response, int code) {
                sendEvent("ACTION_THIRD_LOGIN_FAIL", response.body().getResult(), "KEY_MSG", response.body().getMsg());
            }

            @Override
            public void onFailure(Call<AuthorLoginDto> call, Throwable e) {
                // As elsewhere, the Throwable overload has no body, so ActionCreator.netError and
                // NETWORK_TIPS are sent as the result and the message.
                sendEvent("ACTION_THIRD_LOGIN_FAIL", ActionCreator.netError, "KEY_MSG", NETWORK_TIPS);
            }
        });
        return call;
    }


}
