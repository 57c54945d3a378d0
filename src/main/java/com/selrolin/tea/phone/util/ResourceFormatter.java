/*
 * Looks up a string resource by id and fills its format specifiers with the given arguments
 * through String.format.
 */
package com.selrolin.tea.phone.util;

import com.lgc.lgcutillibrary.util.ResUtil;

/**
 * 获取到字符串后，进行格式化
 */
public class ResourceFormatter {


    public static String getFormattedString(int stringId, Object... parameters) {
        String original = ResUtil.getString(stringId);
        return format(original, parameters);
    }

    public static String format(String rawString, Object... parameters) {
        return String.format(rawString, parameters);
    }

}
