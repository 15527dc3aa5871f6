/*
 * Mutable builder that the caller fills with extras, flags and a request code. navigation hands it
 * to Router, which sets context and meta before the interceptors and open read them.
 */
package com.calnodor.route.api.request;

import android.content.Context;
import android.os.Bundle;

import com.calnodor.route.api.core.Router;
import com.calnodor.router.facade.model.RouteMeta;

/**
 * 一次路由请求：path、参数、flags、requestCode，解析后带上RouteMeta
 */
public class RouteRequest {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    /**
     * -1 means no result is wanted; Router.startActivity waits for a result only at 0 or more.
     */
    private int requestCode = -1;
    private Context context;
    /**
     * Null until Router resolves the path.
     */
    private RouteMeta routeMeta;

    public RouteRequest(String path) {
        this.path = path;
    }

    public RouteRequest with(Bundle bundle) {
        // A null bundle is ignored; keys already present are overwritten.
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteRequest withFlags(int flags) {
        // ORed in, so repeated calls accumulate flags.
        this.flags |= flags;
        return this;
    }

    public RouteRequest withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Returns the provider for PROVIDER routes and null otherwise.
     */
    public Object navigation(Context context) {
        return Router.getInstance().navigate(context, this);
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public RouteMeta getRouteMeta() {
        return routeMeta;
    }

    public void setRouteMeta(RouteMeta routeMeta) {
        this.routeMeta = routeMeta;
    }
}
