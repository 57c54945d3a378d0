/*
 * Sends web-page shares to WeChat and runs WeChat login, then reports both results to the
 * callbacks on the UI thread. Both kinds of answer arrive through one broadcast receiver, which
 * register must install before a request and unregister must remove afterwards. The answer's type
 * routes it either to the share callback or to the login path. A successful login answer carries a
 * code, which requestUser trades over HTTPS for an access token and open id, and then for the
 * user's profile, from which it builds a RegisterThirdDto.
 */
package com.selrolin.tea.phone.util.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.util.config.MyApp;
import com.selrolin.tea.phone.util.pay.wechatpay.BitmapBytes;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.ResUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * WeChat share and WeChat login. WXEntryActivity broadcasts both answers as
 * "action_wx_share_response"; the answer's type tells them apart.
 */
public class ShareUtil {

    /**
     * Same value MyApp registers the WeChat API with; it is sent as appid in the token request.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    // Needed to turn the login code into a user; the code gives no secret, so this is a
    // placeholder like the app id.
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Registers the receiver and returns results to the UI thread; the receiver must be
     * unregistered from this same activity.
     */
    private Activity activity;
    private AuthCallback authCallback;
    private ShareCallback shareCallback;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must be a Response. A login answer goes to onAuthResponse even when no
            // callback is set, because the null check happens there.
            Response response = (Response) intent.getSerializableExtra("result");
            if (response.type == ConstantsAPI.COMMAND_SENDAUTH) {
                onAuthResponse(response);
            } else if (response.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && shareCallback != null) {
                if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                    shareCallback.onSuccess();
                } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    shareCallback.onCancel();
                } else {
                    shareCallback.onFailure(response.errStr);
                }
            }
        }
    };

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void register() {
        IntentFilter filter = new IntentFilter("action_wx_share_response");
        // From Android 13 on, a receiver registered at run time must say whether other apps may
        // reach it; the answer comes from this app only.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        // Context.unregisterReceiver throws IllegalArgumentException if register was not called
        // first.
        activity.unregisterReceiver(receiver);
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void shareProduct(ProductDetailDto.ProductDetailBean product, int type, Bitmap thumb) {
        // The product name becomes the title and a fixed string the description; type picks chat
        // or Moments as in share.
        share(product.getShareLink(), product.getName(), ResUtil.getString(R.string.main_tip_17), type, thumb);
    }

    public void shareCode(CodeDto.CodeBean code, int type, Bitmap thumb) {
        // The invitation code itself becomes the title.
        share(code.getShareLink(), code.getInvitationCode(), ResUtil.getString(R.string.main_tip_21), type, thumb);
    }

    /**
     * type 1 shares to Moments (share_friend), any other value to a chat (share_wx). The thumb
     * is optional.
     */
    private void share(String url, String title, String description, int type, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = BitmapBytes.toPngBytes(thumb, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Time-stamped so that each request gets its own transaction id; nothing here reads the id
        // back.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // For example, type 1 goes to Moments, while 0, 2 or any other value goes to a chat.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApp.getWxApi().sendReq(req);
    }

    private void onAuthResponse(Response response) {
        if (authCallback == null) {
            return;
        }
        if (response.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a successful login continues to the network; cancel and error end here with no
            // request made.
            requestUser(response.code);
        } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            authCallback.onCancel();
        } else {
            authCallback.onError(response.errStr);
        }
    }

    /**
     * Exchanges the login code for a token, then reads the WeChat user, and reports it as a
     * third-party account of source 2.
     */
    private void requestUser(String code) {
        // A new client for each login; both requests share it, so the second can run inside the
        // first one's callback.
        final OkHttpClient client = new OkHttpClient();
        String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID
                + "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        // enqueue runs the token request off the main thread. Its callbacks arrive on an OkHttp
        // worker thread, so the UI is reached only through runOnUiThread.
        client.newCall(new Request.Builder().url(tokenUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(e.toString());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    // An answer without access_token or openid makes getString throw, which lands
                    // in the catch below and becomes onError.
                    JSONObject token = new JSONObject(response.body().string());
                    String userUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                            + token.getString("access_token") + "&openid=" + token.getString("openid");
                    // This profile request runs synchronously, which is allowed because it is
                    // already on the OkHttp worker thread.
                    final JSONObject user = new JSONObject(client.newCall(new Request.Builder().url(userUrl).build())
                            .execute().body().string());
                    // openid is required through getString, while the other fields use optString
                    // and become empty strings when absent. 2 is the source value, and the literal
                    // empty strings fill parameters that are not taken from WeChat.
                    final RegisterThirdDto dto = new RegisterThirdDto(user.getString("openid"), user.optString("nickname"), 2,
                            "", "", user.optString("province"), user.optString("city"), "", user.optString("headimgurl"));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because the callback may have been
                            // cleared while the requests ran.
                            if (authCallback != null) {
                                authCallback.onUserInfo(dto);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from parsing, the profile request or a missing body ends here.
                    postError(e.toString());
                }
            }
        });
    }

    /**
     * Logs on the calling thread, then hands the message to the callback on the UI thread; both
     * failure paths of requestUser use it.
     */
    private void postError(final String error) {
        L.e("ShareUtil", error);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (authCallback != null) {
                    authCallback.onError(error);
                }
            }
        });
    }

    public interface AuthCallback {
        void onUserInfo(RegisterThirdDto registerThirdDto);

        void onCancel();

        void onError(String error);
    }

    public interface ShareCallback {
        void onSuccess();

        void onCancel();

        void onFailure(String errmsg);
    }

    /**
     * The WeChat answer in a form that can travel in an Intent; code is the login code.
     */
    public static class Response implements Serializable {
        /**
         * A BaseResp type constant, compared against COMMAND_SENDAUTH and
         * COMMAND_SENDMESSAGE_TO_WX.
         */
        public int type;
        public int errCode;
        public String errStr;
        /**
         * The login code, read only on the auth path.
         */
        public String code;

        public Response(BaseResp resp, String code) {
            this.type = resp.getType();
            this.errCode = resp.errCode;
            this.errStr = resp.errStr;
            this.code = code;
        }
    }
}
