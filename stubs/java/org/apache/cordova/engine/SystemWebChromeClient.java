/*
 * Stand-in for Cordova's org.apache.cordova.engine.SystemWebChromeClient.
 */
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

/**
 * Empty, unlike Cordova's client, which handles JavaScript dialogs, file choosers and geolocation
 * prompts.
 */
public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
