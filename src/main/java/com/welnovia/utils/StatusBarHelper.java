/*
 * Reads the status bar height once, when the helper is built from an activity, and keeps it in an
 * immutable Config.
 */
package com.welnovia.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 状态栏信息
 */
public class StatusBarHelper {
    private final Config config;

    public StatusBarHelper(Activity activity) {
        config = new Config(activity.getResources());
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final int statusBarHeight;

        private Config(Resources resources) {
            // Looks up the framework's status_bar_height dimension by name. If it is not found,
            // the id is 0 and the height stays 0.
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
