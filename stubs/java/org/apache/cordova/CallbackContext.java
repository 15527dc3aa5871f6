/*
 * Stand-in for Cordova's org.apache.cordova.CallbackContext: names the page's callback of one exec call
 * and answers it through the bridge (cordova.callbackFromNative in the page) on the main thread.
 */
package org.apache.cordova;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(String message) {
        sendPluginResult(true, 1, message);
    }

    public void error(String message) {
        sendPluginResult(false, 9, message);
    }

    /** status: Cordova's PluginResult.Status ordinal (1 OK, 9 ERROR) */
    private void sendPluginResult(boolean success, int status, String message) {
        final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + status + ",[" + JSONObject.quote(message) + "],false);";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((WebView) webView.getView()).evaluateJavascript(js, null);
            }
        });
    }
}
