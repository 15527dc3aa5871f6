/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface): push is a service that can't be had
 * here. Init binds the app's own JCommonService (declared for "cn.jiguang.user.service.action"), as
 * JPush's core does; page statistics and aliases do nothing. The registration id is a local one,
 * made once per install in JPush's format (19 hex digits).
 */
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(context.getPackageName());
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, android.os.IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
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
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            StringBuilder builder = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 19; i++) {
                builder.append(Character.forDigit(random.nextInt(16), 16));
            }
            id = builder.toString();
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
