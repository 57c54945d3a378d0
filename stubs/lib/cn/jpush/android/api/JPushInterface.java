// Stand-in for cn.jpush.android.api.JPushInterface (JPush 3.1.x push service), a plain stand-in with the members
// the app calls. No push server is reached: setAlias answers at once, the way JPush answers, with a
// "cn.jpush.android.intent.RECEIVE_MESSAGE" broadcast to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void setAlias(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra("operation", "alias")
                .putExtra("message", new JPushMessage(sequence, 0, alias, null, null));
        context.sendBroadcast(intent);
    }
}
