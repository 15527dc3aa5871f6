/*
 * Matches text against 11-digit numbers that start with 1 and have 3 to 9 as the second digit;
 * null gives false.
 */
package com.welnovia.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
