/*
 * Shows a short toast from any context through its application context; a null context or an empty
 * message shows nothing.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorrerix.android.config.MyApp;

public class ToastUtils {

    public static void show(String msg) {
        showToast(MyApp.getContext(), msg);
    }

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // Using the application context means the toast doesn't hold on to an activity that
            // may be finishing; callers still need a thread with a Looper.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
