// Stand-in for cn.jpush.android.service.JPushMessageReceiver (JPush 3.1.x): receives the operation results
// JPushInterface broadcasts and hands each to the matching overridable callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        JPushMessage message = (JPushMessage) intent.getSerializableExtra("message");
        // Only alias results reach a callback in this stub, so the tag, tag-check and mobile
        // number callbacks never fire; the real JPush receiver delivers those results too.
        if (message != null && "alias".equals(intent.getStringExtra("operation"))) onAliasOperatorResult(context, message);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
