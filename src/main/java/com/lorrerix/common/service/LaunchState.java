/*
 * Process-wide flag that reports launched once init has stored a context; nothing here resets it.
 */
package com.lorrerix.common.service;

import android.content.Context;

/**
 * 应用启动状态：AppInitService 创建时初始化
 */
public class LaunchState {
    private static LaunchState instance;

    private Context mContext;

    private LaunchState() {
    }

    public static synchronized LaunchState getInstance() {
        if (instance == null) {
            instance = new LaunchState();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so no activity is held.
        mContext = context.getApplicationContext();
    }

    public boolean isLaunched() {
        return mContext != null;
    }
}
