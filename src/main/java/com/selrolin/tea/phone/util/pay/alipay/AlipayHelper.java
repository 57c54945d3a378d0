package com.selrolin.tea.phone.util.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selrolin.tea.phone.R;

import java.util.Map;

/**
 * Alipay: pays the signed order string from the server and reports the result to the callback
 * as a Message whose data has "MSG_KEY_RESULT_STATUS" ("9000" = paid) and "MSG_KEY_TIPS_TEXT".
 */
public class AlipayHelper {

    private Context context;
    private Handler handler;

    public AlipayHelper(Context context, Handler.Callback callback) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    public void pay(final String orderString) {
        // The SDK call blocks until the payment ends, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask((Activity) context).payV2(orderString, true);
                String status = result.get("resultStatus");
                int tips = R.string.main_pay_tip_2;
                if (TextUtils.equals(status, "9000")) {
                    tips = R.string.main_pay_tip_1;
                } else if (TextUtils.equals(status, "6001")) {
                    tips = R.string.main_pay_tip_3;
                }
                Bundle data = new Bundle();
                data.putString("MSG_KEY_RESULT_STATUS", status);
                data.putString("MSG_KEY_TIPS_TEXT", context.getString(tips));
                Message msg = handler.obtainMessage();
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
