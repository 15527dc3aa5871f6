/*
 * Logs this device's JPush registration id, using the context that PushManager.init stored; it
 * does nothing when init has not stored one.
 */
package com.lorrerix.library.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送初始化之后：记下本机的推送注册ID
 */
public class PushInitializer {
    private static final String TAG = "PushInitializer";

    public static void initialize() {
        Context context = PushManager.getInstance().getContext();
        // The context stays null when init was never called or was skipped in debug mode.
        if (context != null) {
            Log.i(TAG, "registration id: " + JPushInterface.getRegistrationID(context));
        }
    }
}
