/*
 * Reads the installed app's version name through the application context, and compares two dotted
 * version strings one segment at a time.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorrerix.android.config.MyApp;

public class DeviceHelper {

    /**
     * 已安装的版本名，如 1.2.0
     */
    public static String installVersion() {
        Context context = MyApp.getContext();
        try {
            // If the package can't be found, the caller gets an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 服务器版本比本地新时为 true（按 . 分段比数字）
     */
    public static boolean verSionCompare(String local, String remote) {
        String[] l = local == null ? new String[0] : local.split("\\.");
        String[] r = remote == null ? new String[0] : remote.split("\\.");
        // Missing segments count as 0, so "1.2" against "1.2.0" is equal and returns false, while
        // "1.2" against "1.2.1" returns true.
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int a = i < l.length ? parse(l[i]) : 0;
            int b = i < r.length ? parse(r[i]) : 0;
            if (a != b) {
                // The first segment that differs decides the result, and segments are compared as
                // numbers, so "1.10" counts as newer than "1.9".
                return b > a;
            }
        }
        return false;
    }

    /**
     * A segment that isn't a number, such as "0-beta", counts as 0.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
