/*
 * Wraps the Tencent QQ SDK for two jobs: sharing a product or an invite code to QQ, and logging in
 * with QQ to fetch the user's profile. The Tencent instance, the activity reference, both
 * listeners and the login callback are static, so each new instance changes the activity and
 * callback that all earlier ones use. Login runs through login(), then loginListener,
 * saveAuthToken and updateUserInfo, and ends in a profile listener that turns the QQ profile into
 * a RegisterThirdDto for the callback. A constructor call must come first, because it creates the
 * shared Tencent instance that the static methods use.
 */
package com.selrolin.tea.phone.util.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.QQDto;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.util.config.MyApp;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.ResUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class QQshareUtil {

    /**
     * Used only for the toast shown when QQ is not installed.
     */
    private Context context;

    /**
     * The reference is weak so this static field does not keep a finished activity alive, which
     * means activity() can return null once that activity is collected.
     */
    private static WeakReference<Activity> sActivityRef = new WeakReference<Activity>(null);

    private static Activity activity() {
        return sActivityRef.get();
    }

    public static Tencent tencent;

    public QQshareUtil(Context context) {
        this.context = context;
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException.
        sActivityRef = new WeakReference<Activity>((Activity) context);

        // The Tencent instance is created only on the first construction, and later constructions
        // only replace the activity reference.
        if (tencent == null) {
            tencent = Tencent.createInstance(AppConstants.serviceQq, context);
        }
    }

    public void shareProduct(ProductDetailDto.ProductDetailBean data) {
        final boolean isqq = tencent.isQQInstalled(activity());

        if(isqq){
            // These keys carry the link target, title, cover image and resource texts for QQ.
            // shareInviteCode fills the same keys.
            final Bundle bundle = new Bundle();
            bundle.putString("targetUrl", data.getShareLink());
            bundle.putString("title", data.getName());
            bundle.putString("imageUrl", data.getCoverImg());
            bundle.putString("summary", ResUtil.getString(R.string.main_tip_17));
            bundle.putString("appName",ResUtil.getString(R.string.app_name));

            // The share call is posted to ShareExecutor, and activity() is read when the task
            // runs, not when it is posted.
            ShareExecutor.get().post(new Runnable() {
                public void run() {
                    tencent.shareToQQ(activity(), bundle, shareListener);
                }
            });
        } else {
            CustomToast.showToast(context,ResUtil.getString(R.string.main_pay_tip_10));
        }
    }
    public void shareInviteCode(CodeDto.CodeBean data) {
        final boolean isqq = tencent.isQQInstalled(activity());
        if(isqq){
            final Bundle bundle = new Bundle();
            bundle.putString("targetUrl", data.getShareLink());
            // For an invite, the title is the invitation code and the image is its QR code.
            bundle.putString("title", data.getInvitationCode());
            bundle.putString("imageUrl", data.getQrCode());
            bundle.putString("summary", ResUtil.getString(R.string.main_tip_21));
            bundle.putString("appName",ResUtil.getString(R.string.app_name));
            ShareExecutor.get().post(new Runnable() {
                public void run() {
                    tencent.shareToQQ(activity(), bundle, shareListener);
                }
            });
        } else {
            CustomToast.showToast(context,ResUtil.getString(R.string.main_pay_tip_10));
        }
    }
        /**
         * This is a single shared listener. Its toasts go to the application context.
         */
        public static IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            L.e("xx","onCancel.....");
        }
        @Override
        public void onComplete(Object o) {
            // The application context is used because this one static listener outlives any single
            // activity.
            CustomToast.showToast(MyApp.getInstance(),ResUtil.getString(R.string.main_tip_11));
            L.e("xx","onComplete.....");
        }
        @Override
        public void onError(UiError uiError) {
            CustomToast.showToast(MyApp.getInstance(),ResUtil.getString(R.string.main_tip_12));
            L.e("xx","onError.....");
        }
    };

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * This field is static, so setCallback on any instance sets the receiver for all of them. The
     * profile listener reads it only when a response arrives.
     */
    private static LoginCallback callback;

    /**
     * 创建接口
     */
    public interface LoginCallback {
        public void onUserInfo(RegisterThirdDto userInfo);
        public void onError2(String error);
        public void onCancel();
    }

    /**
     * Checks the raw login response. A null or empty JSON object shows a failure toast, and
     * anything else goes to onAuthResult, which does nothing unless overridden.
     */
    private static class AuthListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

            L.e("SDKQQAgentPref", "onComplete: 1");

            if(o==null){
                CustomToast.showToast(MyApp.getInstance(),ResUtil.getString(R.string.main_tip_15));
            }else {
                L.e("SDKQQAgentPref", "onComplete:2");

                JSONObject response = (JSONObject) o;
                if (response != null && response.length() == 0) {
                    CustomToast.showToast(MyApp.getInstance(),ResUtil.getString(R.string.main_tip_15));
                } else {
                    L.e("SDKQQAgentPref", "onComplete:3" + "   " + o.toString());
                    onAuthResult((JSONObject) o);
                }
            }

        }

        protected void onAuthResult(JSONObject object) {
        }

        @Override
        public void onError(UiError e) {
            L.e("SDKQQAgentPref", "onError:" + "3" + "   " + e.toString());
            // The SDK's own error text is shown to the user as it is.
            CustomToast.showToast(MyApp.getInstance(),e.errorDetail);
        }

        @Override
        public void onCancel() {
            L.e("SDKQQAgentPref", "onCancel:" + "3" + "   ");
            CustomToast.showToast(MyApp.getInstance(),ResUtil.getString(R.string.main_tip_16));
        }
    }


    /**
     * The token and open ID are stored before updateUserInfo, because that method requests a
     * profile only when the session is valid.
     */
    public static IUiListener loginListener = new AuthListener() {

        @Override
        protected void onAuthResult(JSONObject object) {
            L.e("SDKQQAgentPref", "loginListener " + "AuthorSwitch_SDK:" + object.toString());
            saveAuthToken(object);
            updateUserInfo();
        }

    };

    // 设置 token
    public static void saveAuthToken(JSONObject object) {
        // getString throws if a key is missing, and the empty catch swallows that, leaving the
        // session unchanged.
        try {
            String token = object.getString("access_token");
            String expires = object.getString("expires_in");
            String openId = object.getString("openid");
            // All three values must be non-empty, or nothing is stored.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token,expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    public void login() {

        // Both branches start a fresh login with loginListener, and a valid existing session is
        // logged out first.
        if (!tencent.isSessionValid()) {
            tencent.login(activity(), "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            tencent.logout(activity());
            tencent.login(activity(), "all", loginListener);
        }
    }
    public static void updateUserInfo() {

        L.e("xx","updateUserInfo 1 ");

        // This branch only writes to the log and does not change what follows.
        if (tencent.isSessionValid()) {
            L.e("xx","response 1 ");
        } else {
            L.e("xx","response 2");
        }

        // Without a valid session nothing is requested, and the callback is never called.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                    if(callback!=null){
                        callback.onError2(e.errorDetail);
                    }

                }

                @Override
                public void onComplete(final Object response) {

                    L.e("xx","response "+response.toString());

                    // The response's string form is parsed into QQDto with Gson.
                    QQDto qqDto  = new Gson().fromJson(response.toString(),new TypeToken<QQDto>(){}.getType());

                    if(qqDto!=null) {

                        // The open ID comes from the Tencent session, not from the profile, and
                        // the fixed 3 and empty strings fill the other positions.
                        RegisterThirdDto thirdDto = new RegisterThirdDto(tencent.getOpenId(),qqDto.getNickname(),3,"","",qqDto.getProvince(), qqDto.getCity(),"",qqDto.getFigureurl_2());

                        if(callback!=null){
                            callback.onUserInfo(thirdDto);
                        }

                    } else {

                        // A null parse result reports an error to the callback and also shows a
                        // toast.
                        if(callback!=null){
                            callback.onError2("未知异常");
                        }

                        CustomToast.showToast(MyApp.getInstance(),"出错了");

                    }


                }

                @Override
                public void onCancel() {

                    if(callback!=null){
                        callback.onCancel();
                    }
                }
            };

            // The profile request is tied to the current activity and the QQ token stored by
            // saveAuthToken.
            UserInfo info = new UserInfo(activity(), tencent.getQQToken());

            info.getUserInfo(listener);

            L.e("xxx","UserInfo   "+info.toString());
        }
    }

}
