package com.selrolin.tea.phone.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 复用同一个Toast,避免多次调用时重复弹出
 */
public class ToastUtil {
    /**
     * Created on the first call and then reused, so a new message replaces the visible one. It
     * keeps the application context.
     */
    private static Toast toast;

    public static void showToast(Context context, String s) {
        // 输出空的话不弹出
        if (context != null && !TextUtils.isEmpty(s)) {
            // 内容比较大使用Toast.LENGTH_LONG
            int duration = s.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), s, duration);
            } else {
                toast.setText(s);
                toast.setDuration(duration);
            }
            toast.show();
        }
    }

}
