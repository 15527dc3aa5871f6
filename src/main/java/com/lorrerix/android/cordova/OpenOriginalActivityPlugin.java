/*
 * Cordova plugin that logs every action it receives, returns true for "open" to claim it as
 * handled, and passes every other action to CordovaPlugin's own execute.
 */
package com.lorrerix.android.cordova;

import com.welnovia.utils.LogUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class OpenOriginalActivityPlugin extends CordovaPlugin {
    private static final String TAG = "OpenOriginalActivityPlugin";

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        LogUtils.i(TAG, "插件——OpenOriginalActivityPlugin：" + action);

        if ("open".equals(action)) {
            webView.getContext();
            return true;
        }

        return super.execute(action, args, callbackContext);
    }
}
