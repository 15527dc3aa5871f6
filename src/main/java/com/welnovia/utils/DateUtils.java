/*
 * Formats a time, given as epoch milliseconds or a Date, with a SimpleDateFormat built on each
 * call in the default locale, so no formatter is shared.
 */
package com.welnovia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
