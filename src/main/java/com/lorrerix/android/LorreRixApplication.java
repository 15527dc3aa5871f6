/*
 * Sets up app-wide services when the process starts: common setup, route registration for six
 * modules by name, the push service, then IM with the message center activity and the launcher
 * icon. After that it forwards every activity resume and pause to the push service. MultiDex is
 * installed when the base context is attached, and isDebug returns false, so push runs with debug
 * off.
 */
package com.lorrerix.android;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.lorrerix.common.service.BaseApplication;
import com.lorrerix.common.service.business.msg.MsgCenterActivity;
import com.lorrerix.library.push.PushInitializer;
import com.lorrerix.library.push.PushManager;
import com.lorrerix.module.chat.IMManager;
import com.calnodor.route.api.core.Router;

public class LorreRixApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        initCommon();
        Router.getInstance().registerModule("app");
        Router.getInstance().registerModule("module-community");
        Router.getInstance().registerModule("auction");
        Router.getInstance().registerModule("module-mine");
        Router.getInstance().registerModule("module_mine_seller");
        Router.getInstance().registerModule("module_mine_buyer");

        // Debug mode is set before init so that it is in effect while the push service starts.
        PushManager.getInstance().setDebug(isDebug());
        PushManager.getInstance().init(this);

        PushInitializer.initialize();
        IMManager.getInstance().init(this, MsgCenterActivity.class, R.mipmap.ic_launcher);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes from the secondary dex
        // files can be loaded when onCreate runs.
        MultiDex.install(base);
    }

    @Override
    protected boolean isDebug() {
        // Returning false switches push debug off in onCreate.
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // Each resume and pause is passed on so the push service sees the app's foreground state
        // for every activity.
        PushManager.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        PushManager.onPause(activity);
    }
}
