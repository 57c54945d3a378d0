/*
 * Static string checks: isNull treats null, "", "null" and "无" as empty.
 */
package com.selrolin.tea.phone.util.data;

import android.content.Context;
import android.widget.Toast;

public class DataCheckUtil extends Toast {
    public DataCheckUtil(Context context) {
        super(context);
    }
    //手机号验证正则
    public static String phoneRegex = "^(86){0,1}1[3456789]\\d{9}$";
    public static boolean isNull(String value) {
        if (value == null || "".equals(value) || "null".equals(value)||"无".equals(value)) {
            return true;
        } else {
            return false;
        }
    }

}
