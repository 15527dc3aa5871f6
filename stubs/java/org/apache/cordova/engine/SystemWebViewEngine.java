/*
 * Stand-in for Cordova's org.apache.cordova.engine.SystemWebViewEngine: turns on JavaScript, sets the
 * exec bridge (window._cordovaNative) and loads pages into the SystemWebView.
 */
package org.apache.cordova.engine;

import android.annotation.SuppressLint;
import android.view.View;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginManager;

public class SystemWebViewEngine implements CordovaWebViewEngine {
    protected final SystemWebView webView;
    protected final CordovaPreferences preferences;

    public SystemWebViewEngine(SystemWebView webView, CordovaPreferences preferences) {
        this.webView = webView;
        this.preferences = preferences;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager) {
        webView.init(this);
        // Cordova also turns on DOM storage and other settings here. This stub enables only
        // JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SystemExposedJsApi(webView, cordova, pluginManager), "_cordovaNative");
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
