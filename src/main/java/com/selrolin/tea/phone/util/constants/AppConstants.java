/*
 * Holds app-wide settings as public, non-final statics: page size and first page, screen size,
 * FileProvider authority, service phone number and a debug flag.
 */
package com.selrolin.tea.phone.util.constants;

public class AppConstants {
    //分页数据显示
    public static int pageSize=20;
    //第一页
    public static int firstPage=1;
    //屏幕宽度
    public static int screenWidth=0;
    //屏幕高度
    public static int screenHeight=0;
    //fileprovider的授权
    public static String fileProviderAuthority = "com.selrolin.tea.phone.fileprovider";
    //客服电话
    public static String PHONE = "4000000000";
    public static boolean isDebug =false;
    public static String serviceQq="QQ_APP_ID_PLACEHOLDER";
}
