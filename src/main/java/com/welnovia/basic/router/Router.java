/*
 * Fluent navigation builder. with creates a fresh instance for each navigation; the setters
 * collect a target class or path, extras, flags and a request code; start launches. A path takes
 * priority over a class and goes through the route library. A Fragment class opens inside
 * ContainerActivity by name, and any other class is started directly. Several methods are aliases
 * for the same step.
 */
package com.welnovia.basic.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.welnovia.basic.login.LoginCallback;
import com.welnovia.basic.ui.ContainerActivity;

/**
 * 页面跳转：目标为Activity类、Fragment类（在 ContainerActivity 中打开）或路由path（经 calnodor 路由）
 */
public class Router implements LoginCallback {
    private final Context context;
    private final Bundle extras = new Bundle();
    private Class<?> target;
    private String path;
    private int flags;
    /**
     * -1 means no result is requested.
     */
    private int requestCode = -1;

    private Router(Context context) {
        this.context = context;
    }

    public static Router with(Context context) {
        return new Router(context);
    }

    public static Router from(Context context) {
        return with(context);
    }

    public Router to(Class<?> target) {
        this.target = target;
        return this;
    }

    public Router target(Class<?> target) {
        return to(target);
    }

    public Router to(String path) {
        this.path = path;
        return this;
    }

    public Router path(String path) {
        return to(path);
    }

    public Router putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putExtra(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putExtra(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Router string(String key, String value) {
        return putExtra(key, value);
    }

    public Router string(String key, long value) {
        return putExtra(key, value);
    }

    public Router parcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Router withClearTop() {
        flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router build() {
        return this;
    }

    public void start() {
        if (path != null) {
            com.calnodor.route.api.core.Router.getInstance().build(path)
                    .with(extras).withFlags(flags).withRequestCode(requestCode).navigation(context);
            return;
        }
        Intent intent;
        // Without a path, a target class is required; a null target makes isAssignableFrom throw a
        // NullPointerException.
        if (Fragment.class.isAssignableFrom(target)) {
            // The fragment is passed by class name for ContainerActivity to create.
            intent = new Intent(context, ContainerActivity.class)
                    .putExtra(com.calnodor.route.api.core.Router.EXTRA_FRAGMENT, target.getName());
        } else {
            intent = new Intent(context, target);
        }
        // Copies the collected extras into the intent and merges the flags with any flags it
        // already has.
        intent.putExtras(extras).addFlags(flags);
        com.calnodor.route.api.core.Router.startActivity(context, intent, requestCode);
    }

    /**
     * 作为登录后的回调：登录成功后跳转
     */
    @Override
    public void onLogin() {
        // When this Router is stored as a login callback, the same built route starts once login
        // succeeds.
        start();
    }

    public void go() {
        start();
    }

    public void navigate() {
        start();
    }
}
