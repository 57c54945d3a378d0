package com.lgc.lgcutillibrary.util.data;

import java.util.regex.Pattern;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.data.UserUtil (private library com.lgc.lgcutillibrary):
 * checks for an 11-digit mainland China mobile number.
 */
public class UserUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isMobile(String str) {
        return isChinaPhoneLegal(str);
    }
}
