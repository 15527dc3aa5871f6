/*
 * Registers itself for activity lifecycle callbacks at startup and offers initCommon for storage,
 * HTTP client and router setup; onCreate does not call initCommon, so that is left to a subclass.
 */
package com.lorrerix.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.calnodor.route.api.core.Router;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.welnovia.basic.ui.ContainerActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用基类：公共模块的初始化，并监听所有Activity的生命周期
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * 网络请求超时（秒）
     */
    private static final int TIMEOUT = 15;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * 公共模块的初始化：本地存储、网络请求、路由
     */
    protected void initCommon() {
        // Hawk has to be initialised before any Hawk read or write; the client installed next
        // gives later OkGo requests 15-second connect, read and write timeouts.
        Hawk.init(this).build();
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build());
        Router.getInstance().registerModule("common_service");
        Router.getInstance().setFragmentHost(ContainerActivity.class);
    }

    protected boolean isDebug() {
        // True when the debuggable flag is set in the application info, as in a debug build.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Every lifecycle callback here is empty; registering in onCreate lets a subclass override
     * them to react.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
