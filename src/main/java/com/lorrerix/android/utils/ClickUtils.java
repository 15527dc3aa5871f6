/*
 * Debounces taps with one static timestamp shared by the whole app.
 */
package com.lorrerix.android.utils;

public class ClickUtils {

    private static final int MIN_DELAY = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击超过 1 秒才算一次点击
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        boolean notFast = now - lastClickTime >= MIN_DELAY;
        // Only an accepted click moves the window, so rejected taps never extend it and steady
        // tapping still passes once a second.
        if (notFast) {
            lastClickTime = now;
        }
        return notFast;
    }
}
