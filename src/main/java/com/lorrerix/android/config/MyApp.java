package com.lorrerix.android.config;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * The old version's application: Hawk storage and the app context its utils use.
 */
public class MyApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * Runs once per application; old screens call it too, since the host application may be
     * another one.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (sContext != app) {
            sContext = app;
            Hawk.init(app).build();
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
