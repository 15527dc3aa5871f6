/*
 * Adds or subtracts two decimal strings with BigDecimal, avoiding double rounding, and returns
 * text without exponent notation.
 */
package com.lorrerix.android.utils;

import java.math.BigDecimal;

/**
 * 金额的精确加减
 */
public class ArithUtils {

    public static String add(String v1, String v2) {
        // "0.1" plus "0.2" gives "0.3"; a null or non-numeric argument throws.
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }
}
