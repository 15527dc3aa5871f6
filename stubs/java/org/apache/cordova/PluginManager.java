/*
 * Stand-in for Cordova's org.apache.cordova.PluginManager: makes each plugin config.xml names on its
 * first use and hands it the exec calls of its service.
 */
package org.apache.cordova;

import android.util.Log;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private static final String TAG = "PluginManager";

    private final CordovaWebView webView;
    private final CordovaInterface cordova;
    private final Map<String, String> pluginClasses;
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    PluginManager(CordovaWebView webView, CordovaInterface cordova, Map<String, String> pluginClasses) {
        this.webView = webView;
        this.cordova = cordova;
        this.pluginClasses = pluginClasses;
    }

    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        String className = pluginClasses.get(service);
        if (plugin == null && className != null) {
            try {
                plugin = (CordovaPlugin) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Can't create plugin " + className, e);
            }
            plugin.webView = webView;
            plugin.cordova = cordova;
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /** @return whether a plugin of the service knew the action */
    public boolean exec(String service, String action, String callbackId, String rawArgs) {
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            // Cordova also answers the page's callback with a class-not-found error here. This
            // stub only logs, so the page's callback is never called.
            Log.w(TAG, "exec() call to unknown plugin: " + service);
            return false;
        }
        try {
            JSONArray args = new JSONArray(rawArgs == null || rawArgs.isEmpty() ? "[]" : rawArgs);
            boolean known = plugin.execute(action, new CordovaArgs(args), new CallbackContext(callbackId, webView));
            if (!known) {
                // Cordova sends an invalid-action error to the callback here. In this stub the
                // page hears nothing back.
                Log.w(TAG, "Unknown action " + service + "." + action);
            }
            return known;
        } catch (Exception e) {
            Log.e(TAG, "exec " + service + "." + action + " failed", e);
            return false;
        }
    }

    /** The first plugin with an opinion decides; without one only file:// pages may call exec. */
    public boolean shouldAllowBridgeAccess(String url) {
        for (String service : pluginClasses.keySet()) {
            Boolean allowed = getPlugin(service).shouldAllowBridgeAccess(url);
            if (allowed != null) {
                return allowed;
            }
        }
        return url != null && url.startsWith("file://");
    }
}
