/*
 * Stand-in for Cordova's org.apache.cordova.CordovaWebViewImpl: joins the engine and the plugins.
 */
package org.apache.cordova;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    /**
     * Cordova's init takes a PluginEntry list and the preferences; this one takes a plugin class
     * map.
     */
    public void init(CordovaInterface cordova, Map<String, String> pluginClasses) {
        engine.init(this, cordova, new PluginManager(this, cordova, pluginClasses));
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public Context getContext() {
        return engine.getView().getContext();
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }
}
