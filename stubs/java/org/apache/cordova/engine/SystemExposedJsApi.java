/*
 * Stand-in for Cordova's org.apache.cordova.engine.SystemExposedJsApi: the page calls
 * _cordovaNative.exec(service, action, callbackId, argsJson); the call runs on the main thread if
 * the plugins let the page's URL use the bridge.
 */
package org.apache.cordova.engine;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.PluginManager;

public class SystemExposedJsApi {
    private final WebView webView;
    private final CordovaInterface cordova;
    private final PluginManager pluginManager;

    SystemExposedJsApi(WebView webView, CordovaInterface cordova, PluginManager pluginManager) {
        this.webView = webView;
        this.cordova = cordova;
        this.pluginManager = pluginManager;
    }

    @JavascriptInterface
    public void exec(final String service, final String action, final String callbackId, final String arguments) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pluginManager.shouldAllowBridgeAccess(webView.getUrl())) {
                    pluginManager.exec(service, action, callbackId, arguments);
                }
            }
        });
    }
}
