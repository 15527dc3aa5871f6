/*
 * Shows short toasts. Every variant ends in show(Context, String), which uses the application
 * context, so the toast keeps no reference to an activity.
 */
package com.welnovia.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int message) {
        // A string resource id is resolved with the caller's context before the toast is shown.
        show(context, context.getString(message));
    }

    /**
     * showMessage, showToast, showInfo and showError all behave the same way: each shows one short
     * toast.
     */
    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showInfo(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }
}
