/*
 * Reads a color or a string by resource id. ContextCompat lets the color lookup work on API levels
 * before Context.getColor existed.
 */
package com.welnovia.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

public class ResourceUtils {

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, @StringRes int stringRes) {
        return context.getString(stringRes);
    }
}
