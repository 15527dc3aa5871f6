/*
 * Stand-in for Cordova's org.apache.cordova.CordovaWebViewEngine: the web view that shows the page
 * and carries the exec bridge.
 */
package org.apache.cordova;

import android.view.View;

public interface CordovaWebViewEngine {
    void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager);

    View getView();

    void loadUrl(String url);
}
