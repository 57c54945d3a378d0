/*
 * Turns epoch milliseconds into text using a pattern the caller supplies. It also splits a count
 * of seconds into zero-padded day, hour, minute and second strings.
 */
package com.selrolin.tea.phone.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间操作
 */
public class TimeUtil {

    /**
     * 将时间毫秒数按指定格式转化
     */
    public static String formatTime(long time_milli_second, String pattern) {
        // Locale.CHINA sets the month and weekday names; the device's default time zone applies.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.format(new Date(time_milli_second));
    }

    static String cachedText = null;
    public static long cachedTime = -1;


    /**
     * 将秒数分解成天|时|分|秒
     */
    public static String[] splitDuration(long time_seconds) {
        String[] fragments = new String[4];// 天|时|分|秒
        long day, hour, minute, second;// day 最大值为99
        // For example, 90061 s gives day 1, hour 1, minute 1 and second 1, so the result is 01,
        // 01, 01, 01.
        day = time_seconds / (24 * 3600);
        hour = time_seconds % (24 * 3600) / 3600;
        minute = time_seconds % 3600 / 60;
        second = time_seconds % 60;
        // 天数如果少于10,左边补0,如果超过99,只让他显示99
        if (day < 10) {
            fragments[0] = "0" + day;
        } else if (day > 99) {
            // Only the day is capped; hours, minutes and seconds still come from the remainder.
            fragments[0] = "99";
        } else {
            fragments[0] = day + "";
        }
        if (hour < 10) {
            fragments[1] = "0" + hour;
        } else {
            fragments[1] = hour + "";
        }
        if (minute < 10) {
            fragments[2] = "0" + minute;
        } else {
            fragments[2] = minute + "";
        }
        if (second < 10) {
            fragments[3] = "0" + second;
        } else {
            fragments[3] = second + "";
        }
        return fragments;
    }
}
