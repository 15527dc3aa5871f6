/*
 * Wraps JPush in a lazily created singleton. setDebug has to come before init, because debug mode
 * skips initialisation and leaves the stored context null. The page statistics calls are static
 * pass-throughs, and each alias call uses a new sequence number.
 */
package com.lorrerix.library.push;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送（极光）：初始化、页面统计、按手机号绑定别名
 */
public class PushManager {
    private static PushManager instance;

    private Context mContext;
    private boolean debug;
    private int sequence;

    private PushManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        JPushInterface.setDebugMode(debug);
    }

    /**
     * 调试模式下不初始化推送
     */
    public void init(Context context) {
        // In debug mode JPush is not started and mContext stays null, so PushInitializer logs
        // nothing.
        if (debug) {
            return;
        }
        // Keeps the application context rather than the caller's, because the singleton outlives
        // any activity.
        mContext = context.getApplicationContext();
        JPushInterface.init(mContext);
    }

    Context getContext() {
        return mContext;
    }

    public static void onResume(Activity activity) {
        JPushInterface.onResume(activity);
    }

    public static void onPause(Activity activity) {
        JPushInterface.onPause(activity);
    }

    /**
     * 登录后以手机号作为别名，推送到人
     */
    public void bindAlias(Context context, String alias) {
        // Each alias call increments the shared counter first, so a bind followed by an unbind
        // uses 1 and then 2.
        JPushInterface.setAlias(context, ++sequence, alias);
    }

    public void unbindAlias(Context context) {
        JPushInterface.deleteAlias(context, ++sequence);
    }
}
