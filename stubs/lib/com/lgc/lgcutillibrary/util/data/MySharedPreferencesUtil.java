package com.lgc.lgcutillibrary.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil (private library
 * com.lgc.lgcutillibrary): the project's SharedPreferences file and the signed-in session kept there.
 * A user is signed in while a member id is stored; cleanSp signs out.
 */
public class MySharedPreferencesUtil {
    private static final String SP_NAME = "project_sp";

    protected static SharedPreferences getProjectSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void cleanSp(Context context) {
        getProjectSP(context).edit().clear().commit();
    }

    public static boolean isLoginIn(Context context) {
        return !TextUtils.isEmpty(getProjectSP(context).getString("memberId", null));
    }

    public static void setJSESSIONID(Context context, String jsessionid) {
        getProjectSP(context).edit().putString("JSESSIONID", jsessionid).commit();
    }

    public static void setMemberId(Context context, String memberId) {
        getProjectSP(context).edit().putString("memberId", memberId).commit();
    }

    public static void setHeadStudent(Context context, String headStudent) {
        getProjectSP(context).edit().putString("headStudent", headStudent).commit();
    }

    public static void setUserInfoBean(Context context, String userInfoBean) {
        getProjectSP(context).edit().putString("userInfoBean", userInfoBean).commit();
    }

    /** The stored user JSON, or null when none is stored. */
    public static String getUserInfoBean(Context context) {
        return getProjectSP(context).getString("userInfoBean", null);
    }
}
