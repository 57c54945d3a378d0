package com.selrolin.tea.phone.util.jpush;

import android.content.Context;

import com.lgc.lgcutillibrary.util.L;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Sends tag and alias requests to JPush and receives their results from MyJPushMessageReceiver.
 */
public class JPushCallbackDispatcher {

    /** Sets the alias (the signed-in user's id) of this device. */
    public static final int ACTION_SET = 2;

    private static JPushCallbackDispatcher instance;

    public static synchronized JPushCallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new JPushCallbackDispatcher();
        }
        return instance;
    }

    /**
     * sequence comes back in the result. Only a request with sendFlag set is sent.
     */
    public void dispatch(Context context, int sequence, PushParams params) {
        if (params.sendFlag && params.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, params.userId);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("JPush", "tags " + jPushMessage.getTags() + " errorCode " + jPushMessage.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("JPush", "check tag errorCode " + jPushMessage.getErrorCode());
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("JPush", "alias " + jPushMessage.getAlias() + " sequence " + jPushMessage.getSequence()
                + " errorCode " + jPushMessage.getErrorCode());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("JPush", "mobile " + jPushMessage.getMobileNumber() + " errorCode " + jPushMessage.getErrorCode());
    }

    public static class PushParams {
        public int action;
        public String userId;
        public boolean sendFlag;
    }
}
