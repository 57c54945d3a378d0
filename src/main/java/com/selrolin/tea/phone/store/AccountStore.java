/*
 * Keeps the account state behind the login, logout, verification-code, registration and welfare
 * flows. getInstance builds the single store. Otto then hands each Action to onAction, which picks
 * a case by its type string. On a success case it copies the payload found under
 * "key_default_action_obj_" into one of the nested holders, and after a login or registration of
 * either kind it also writes the session id, user id and mobile to shared preferences. Each
 * handled case builds an AccountChangeEvent whose code tells listeners which outcome happened, and
 * screens read the kept beans back through getLoginHolder and getWelfareHolder.
 */
package com.selrolin.tea.phone.store;

import android.util.Log;

import com.selrolin.tea.phone.model.AuthorLoginDto;
import com.selrolin.tea.phone.model.AuthorRegisterDto;
import com.selrolin.tea.phone.model.LoginDto;
import com.selrolin.tea.phone.model.RegistDto;
import com.selrolin.tea.phone.model.WelfareDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.squareup.otto.Subscribe;

public class AccountStore extends Store {
    /**
     * Static and replaced on every getInstance call, so onAction emits through whichever
     * dispatcher was passed last.
     */
    protected static Dispatcher mDispatcher;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AccountStore instance;
    /**
     * Each holder keeps the last bean of one flow: a later success replaces it, and a failure
     * leaves it as it was.
     */
    private AccountHolders.WelfareHolder welfareHolder = new AccountHolders.WelfareHolder();
    private AccountHolders.LoginHolder loginHolder = new AccountHolders.LoginHolder();
    private AccountHolders.RegistHolder registHolder = new AccountHolders.RegistHolder();
    private AccountHolders.AuthorRegisterHolder authorRegisterHolder = new AccountHolders.AuthorRegisterHolder();
    private AccountHolders.AuthorLoginHolder authorLoginHolder = new AccountHolders.AuthorLoginHolder();


    /**
     * Private so that getInstance is the only way to obtain the store.
     */
    private AccountStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Returns the one instance and builds it with this dispatcher only the first time. For
     * example, getInstance(a) then getInstance(b) leaves the base class constructed with a, but
     * onAction emitting through b.
     */
    public static AccountStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new AccountStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    /**
     * Gives a fresh AccountChangeEvent of this store's own type; this method sets none of code,
     * resultCode or msg.
     */
    @Override
    public Store.StoreChangeEvent changeEvent() {
        return new AccountEvents.AccountChangeEvent();
    }

    /**
     * Otto calls this for each posted Action, and the method ends in exactly one emitChange call.
     * Success and failure codes are login 1/2, logout 3/4, code 5/6, phone registration 7/8,
     * third-party registration 9/16, third-party login 17/18 and welfare 19/20, so listeners must
     * match these numbers and not the case order.
     */
    @Override
    @Subscribe
    public void onAction(Action action) {
        // Logs the type, the error type and the whole data map at error level for every action,
        // before any type is checked.
        Log.e("xx", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        // Stays null unless one of the cases below sets it.
        StoreChangeEvent changeEvent = null;
        switch (action.getType()) {
            case "ACTION_LOGIN_SUCCESS"://账号登录
                // The profile update sends this type too (a BaseDto), and its late answer can come
                // here: only a LoginDto is taken.
                if (!(action.getData().get("key_default_action_obj_") instanceof LoginDto)) break;
                // Code 1 means the login succeeded. Because instanceof is false for null, a null
                // payload also leaves at the break above, so loginDto is never null from here on
                // in this case.
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 1;
                LoginDto loginDto = (LoginDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 loginDto " + (loginDto != null ? loginDto.getData() : null));
                if (loginDto != null) {
                    // Written straight into the private field, which Java allows because
                    // LoginHolder is nested in this class; LoginHolder has no setter of its own.
                    // The three preference writes that follow read loginDto.getData() again rather
                    // than the holder.
                    loginHolder.loginBean = loginDto.getData();
                    //保存身份信息
                    MySharedPreferencesUtil.setJSESSIONID(MyApplication.getInstance(), loginDto.getData().getJsessionid());
                    MySharedPreferencesUtil.setMemberId(MyApplication.getInstance(), loginDto.getData().getUserId());
                    MySharedPreferencesUtil.setHeadStudent(MyApplication.getInstance(), loginDto.getData().getMobile());
                }

                break;
            case "ACTION_LOGIN_FAIL"://账号登录
                // Failure cases share one shape: a code, the action's error type as resultCode,
                // and the message from getMsg.
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_LOGOUT_SUCCESS"://账号注销
                // Logout only reports its outcome; no holder or preference is touched here.
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 3;
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_LOGOUT_FAIL"://账号注销
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 4;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_GET_CODE_SUCCESS"://获取验证码
                // Code 5 carries neither a msg nor a resultCode.
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 5;
                break;
            case "ACTION_GET_CODE_FAIL"://获取验证码
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 6;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_PHONE_REGIST_SUCCESS"://手机注册
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 7;
                changeEvent.msg = getMsg(action);
                // Unlike the login case, the cast has no instanceof test, so a payload of another
                // type under this key throws ClassCastException here. A null payload still emits
                // code 7 and keeps the previous bean and preferences.
                RegistDto registDto = (RegistDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 registDto " + (registDto != null ? registDto.getData() : null));
                if (registDto != null) {
                    registHolder.setRegistBean(registDto.getData());
                    //保存身份信息
                    MySharedPreferencesUtil.setJSESSIONID(MyApplication.getInstance(), registDto.getData().getJSESSIONID());
                    MySharedPreferencesUtil.setMemberId(MyApplication.getInstance(), registDto.getData().getUserId());
                    MySharedPreferencesUtil.setHeadStudent(MyApplication.getInstance(), registDto.getData().getMobile());
                }
                break;
            case "ACTION_PHONE_REGIST_FAIL"://手机注册
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 8;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_WELFARE_SUCCESS"://获取福利
                changeEvent = new AccountEvents.AccountChangeEvent();
                // Welfare uses 19 and 20 even though its cases sit between the phone and
                // third-party registration cases.
                changeEvent.code = 19;
                changeEvent.msg = getMsg(action);
                WelfareDto welfareDto = (WelfareDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 registDto " + (welfareDto != null ? welfareDto.getData() : null));
                if (welfareDto != null) {
                    // Only the bean is kept; a welfare success writes no preferences.
                    welfareHolder.setWelfareBean(welfareDto.getData());

                }
                break;
            case "ACTION_WELFARE_FAIL"://获取福利
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 20;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_THIRD_REGIST_SUCCESS"://第三方注册
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 9;
                changeEvent.msg = getMsg(action);
                AuthorRegisterDto authorRegisterDto = (AuthorRegisterDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 authorRegisterDto " + (authorRegisterDto != null ? authorRegisterDto.getData() : null));
                if (authorRegisterDto != null) {
                    authorRegisterHolder.setAuthorRegisterBean(authorRegisterDto.getData());
                    //保存身份信息
                    MySharedPreferencesUtil.setJSESSIONID(MyApplication.getInstance(), authorRegisterDto.getData().getJsessionid());
                    MySharedPreferencesUtil.setMemberId(MyApplication.getInstance(), authorRegisterDto.getData().getUserId());
                    MySharedPreferencesUtil.setHeadStudent(MyApplication.getInstance(), authorRegisterDto.getData().getMobile());
                }
                break;
            case "ACTION_THIRD_REGIST_FAIL"://第三方注册
                changeEvent = new AccountEvents.AccountChangeEvent();
                // Third-party registration failure is 16, not 10, while its success is 9.
                changeEvent.code = 16;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "ACTION_THIRD_LOGIN_SUCCESS"://第三方登录
                changeEvent = new AccountEvents.AccountChangeEvent();
                // Third-party login follows the same order as the other successes: store the bean,
                // then write the session id, user id and mobile.
                changeEvent.code = 17;
                changeEvent.msg = getMsg(action);
                AuthorLoginDto authorLoginDto = (AuthorLoginDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 authorLoginDto " + (authorLoginDto != null ? authorLoginDto.getData() : null));
                if (authorLoginDto != null) {
                    authorLoginHolder.setAuthorLoginBean(authorLoginDto.getData());
                    //保存身份信息
                    MySharedPreferencesUtil.setJSESSIONID(MyApplication.getInstance(), authorLoginDto.getData().getJsessionid());
                    MySharedPreferencesUtil.setMemberId(MyApplication.getInstance(), authorLoginDto.getData().getUserId());
                    MySharedPreferencesUtil.setHeadStudent(MyApplication.getInstance(), authorLoginDto.getData().getMobile());

                }
                break;
            case "ACTION_THIRD_LOGIN_FAIL"://第三方登录
                changeEvent = new AccountEvents.AccountChangeEvent();
                changeEvent.code = 18;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
        }
        // Runs after the switch for every action, so an unmatched type, or a login payload that is
        // not a LoginDto, passes a null changeEvent here.
        mDispatcher.emitChange(changeEvent);
    }


    /**
     * Returns the live holder, not a copy, so its bean changes when a later login succeeds.
     */
    public AccountHolders.LoginHolder getLoginHolder() {
        return loginHolder;
    }

    /**
     * Returns the live holder, whose bean is replaced by each later welfare success.
     */
    public AccountHolders.WelfareHolder getWelfareHolder() {
        return welfareHolder;
    }

    /**
     * Plain containers, one per flow, that keep only the last bean and check nothing.
     */
    public static class AccountHolders {
        public static class LoginHolder {
            private LoginDto.Login loginBean;

            public LoginDto.Login getLoginBean() {
                return loginBean;
            }

        }

        public static class RegistHolder {
            private RegistDto.RegistBean registBean;

            public void setRegistBean(RegistDto.RegistBean registBean) {
                this.registBean = registBean;
            }
        }

        public static class AuthorRegisterHolder {
            private AuthorRegisterDto.AuthorRegisterBean authorRegisterBean;

            public void setAuthorRegisterBean(AuthorRegisterDto.AuthorRegisterBean authorRegisterBean) {
                this.authorRegisterBean = authorRegisterBean;
            }
        }

        public static class AuthorLoginHolder {
            private AuthorLoginDto.AuthorLoginBean authorLoginBean;

            public void setAuthorLoginBean(AuthorLoginDto.AuthorLoginBean authorLoginBean) {
                this.authorLoginBean = authorLoginBean;
            }
        }

        public static class WelfareHolder {
            private WelfareDto.WelfareBean welfareBean;

            public WelfareDto.WelfareBean getWelfareBean() {
                return welfareBean;
            }

            public void setWelfareBean(WelfareDto.WelfareBean welfareBean) {
                this.welfareBean = welfareBean;
            }
        }
    }

    /**
     * Store所有的行为events
     */
    public static class AccountEvents {
        /**
         * Adds nothing to StoreChangeEvent; it only gives this store's listeners a type of their
         * own.
         */
        public static class AccountChangeEvent extends StoreChangeEvent {
        }
    }

}
