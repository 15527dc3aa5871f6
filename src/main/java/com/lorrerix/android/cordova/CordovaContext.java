/*
 * Lets Cordova plugins run inside an ordinary Activity by providing Cordova's host interface. The
 * object wraps the activity's base context, hands plugins the activity and one cached thread pool,
 * and returns itself as the context. hasPermission returns false for every permission. The
 * request, activity-result and callback methods do nothing, and onMessage returns null.
 */
package com.lorrerix.android.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class CordovaContext extends ContextWrapper implements CordovaInterface {
    /**
     * A cached pool creates threads on demand and reuses idle ones for background plugin work.
     */
    private final ExecutorService mThreadPool;
    private Activity mActivity;

    public CordovaContext(@NonNull Activity activity) {
        // Wraps the activity's base context rather than the activity itself; code that needs the
        // Activity must use getActivity.
        super(activity.getBaseContext());
        mThreadPool = Executors.newCachedThreadPool();
        mActivity = activity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public ExecutorService getThreadPool() {
        return mThreadPool;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Reports false for every permission, whatever the system has actually granted.
        return false;
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }
}
