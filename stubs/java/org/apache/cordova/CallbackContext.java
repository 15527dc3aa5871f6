/*
 * Stand-in for Cordova's org.apache.cordova.CallbackContext: names the page's callback of one exec call.
 */
package org.apache.cordova;

public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }
}
