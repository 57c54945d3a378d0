/*
 * Handles JPush broadcast intents by branching on the intent action. Registration, rich-push and
 * connection events are only logged, and custom messages have their extras JSON parsed. Received
 * notifications have their title, alert and extras logged, and opened notifications launch a
 * screen chosen from the extras JSON. onReceive first logs every extra through printBundle and
 * then calls one private helper per action. Each helper reads the JSON string stored under the
 * cn.jpush.android.EXTRA key.
 */
package com.selrolin.tea.phone.util.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.OrderDetailActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.lgc.lgcutillibrary.util.L;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Exception thrown while handling the broadcast, including one from missing extras, is
        // caught and logged.
        try {
            // getExtras can return null. In that case printBundle throws on keySet, the catch
            // below logs it, and no branch runs for that intent.
            Bundle bundle = intent.getExtras();
            L.d("lsh","[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            
            // Each comparison puts the constant first, so a null action reaches the unhandled
            // branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                L.e("lsh","[MyReceiver] 接收Registration Id : " + regId);
                
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.e("lsh","[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
                
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                L.e("lsh","[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the ID key is absent, so a missing ID is logged as
                // 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                L.e("lsh","[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                logNotificationExtras(context, bundle);
                
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.e("lsh","[MyReceiver] 用户点击打开了通知");
                openNotificationTarget(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.e("lsh","[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing connection extra is reported as disconnected because the default is
                // false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.e("lsh","[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                L.e("lsh","[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            L.e("lsh","[MyReceiver] onReceive failed for " + intent.getAction() + ": " + e);
        }
    
    }
    
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key. The notification ID and connection flag use typed
        // getters because getString yields null for values that are not Strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if(key.equals("cn.jpush.android.EXTRA")){
                // Missing or empty extras add no line to the output, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.i("lsh","This message has no Extra data");
                    continue;
                }
                
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level JSON field becomes its own line under the outer key. For
                    // example, {"type":"orderMessage","value":"42"} yields two lines, one for type
                    // and one for value.
                    Iterator<String> it =  json.keys();
                    
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                    } catch (JSONException e) {
                        // Malformed JSON drops only the extras lines; the lines for the other keys
                        // are kept.
                        L.e("lsh","Get message extra JSON error!");
                    }
                    
            } else {
                // Every other key is read as a String, so a non-String value shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    private void processCustomMessage(Context context, Bundle bundle) {
        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
            L.i("lsh","This message has no Extra data");
            return;
        }
    
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // getInt throws JSONException when type is missing or cannot be read as an int, and
            // control then reaches the catch below.
            json.getInt("type");

        } catch (JSONException e) {
             L.e("lsh","Get message extra JSON error!");
        }
    
    }
    
    
    private void logNotificationExtras(Context context, Bundle bundle) {
         L.d("lsh"," title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
         L.d("lsh","message : " + bundle.getString("cn.jpush.android.ALERT"));
         L.d("lsh","extras : " + bundle.getString("cn.jpush.android.EXTRA"));
    }
    
    // 打开通知
    private void openNotificationTarget(Context context, Bundle bundle) {
    
    
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        L.e("lsh","extras"+extras);
        if (TextUtils.isEmpty(extras)) {
            L.i("lsh","This message has no Extra data");
            return;
        }
    
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // getString throws JSONException when type is absent, so such a notification opens
            // nothing.
            String myValue = json.getString("type");
            L.e("lsh","MainActivity"+extras);
    
            Intent intent = null;

            // A sysMessage opens MainActivity with no value. A productMessage or orderMessage
            // passes the JSON value field under the key value, and getString throws if that field
            // is missing. Any other type leaves intent null. For example,
            // {"type":"productMessage","value":"7"} starts ShopDetailActivity with value "7".
            switch (myValue) {
                case "sysMessage":
                    intent = new Intent(context, MainActivity.class);
    
                    L.e("lsh","MainActivity"+extras);
                    break;
                case "productMessage":
                    intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("value",json.getString("value"));
                    break;
                case "orderMessage":
                    intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("value",json.getString("value"));
                    break;
                

            }
            if (null != intent) {
                intent.putExtra("isNotification", true);
                L.e("lsh", "isNotification" + extras);
                // All original JPush extras are copied after isNotification and value are set, so
                // a bundle key with either name would replace them.
                intent.putExtras(bundle);
                // NEW_TASK is required because this is a receiver context, not an Activity.
                // CLEAR_TOP finishes any activities above an existing instance of the target in
                // its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            L.e("lsh","Get message extra JSON error!");
        }
    }
    
   
}
