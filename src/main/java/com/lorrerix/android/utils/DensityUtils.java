/*
 * Converts between dp and pixels using the display density, and reads the screen width; the dp to
 * px step is handed to a helper in another package.
 */
package com.lorrerix.android.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return com.welnovia.utils.DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, int px) {
        // Adding 0.5 before truncating rounds to the nearest integer: 75 px at density 2 gives
        // 37.5 + 0.5, which is 38.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
