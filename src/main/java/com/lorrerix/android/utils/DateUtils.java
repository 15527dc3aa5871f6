/*
 * Formats epoch milliseconds into fixed display patterns and parses one full timestamp pattern
 * back, always with Locale.CHINA and the device's default time zone.
 */
package com.lorrerix.android.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is built on each call, so calls from different threads never
        // share one formatter, since the class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String lorrerixTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 生日：毫秒数或 yyyy-MM-dd 都显示成 yyyy-MM-dd
     */
    public static String lorrerixTime2(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        // Only a string made entirely of digits is read as milliseconds; any other text, such as
        // "1990-05-01", is returned as it is, without being checked.
        return TextUtils.isDigitsOnly(birthday) ? format(Long.parseLong(birthday), "yyyy-MM-dd") : birthday;
    }

    public static String lorrerixTime3(long millis) {
        return format(millis, "MM月dd日 HH:mm");
    }

    public static String lorrerixTimeHour(long millis) {
        return format(millis, "HH:mm");
    }

    public static String lorrerixTimeMOnth(long millis) {
        return format(millis, "MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 毫秒；解析不了为 0
     */
    public static long dateToLong(String date) {
        try {
            // parse(null) throws NullPointerException, and the catch turns that into 0, just as it
            // does for text that doesn't match the pattern.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
