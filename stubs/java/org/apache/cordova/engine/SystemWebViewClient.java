/*
 * Stand-in for Cordova's org.apache.cordova.engine.SystemWebViewClient.
 */
package org.apache.cordova.engine;

import android.webkit.WebViewClient;

/**
 * Empty, unlike Cordova's client, which handles page start and finish, load errors and URL
 * overrides.
 */
public class SystemWebViewClient extends WebViewClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
