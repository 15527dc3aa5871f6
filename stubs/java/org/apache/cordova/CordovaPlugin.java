/*
 * Stand-in for Cordova's org.apache.cordova.CordovaPlugin: a native service that pages reach through
 * exec(service, action, args); PluginManager sets webView and cordova before the first call.
 */
package org.apache.cordova;

import org.json.JSONException;

public class CordovaPlugin {
    public CordovaWebView webView;
    public CordovaInterface cordova;

    /** @return whether the action is known */
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    /** null: no opinion; the bridge is then open only to file:// pages. */
    public Boolean shouldAllowBridgeAccess(String url) {
        return null;
    }
}
