/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), a push service that can't be had here:
 * the members the app calls; nothing is registered, so there is no registration id.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
