package com.lorrerix.android.cordova;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.common.service.AppManager;
import com.welnovia.utils.LogUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class TokenProviderPlugin extends CordovaPlugin {
    private static final String TAG = "TokenProviderPlugin";

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        LogUtils.i(TAG, "插件——TokenProviderPlugin：" + action);

        // "getToken" answers the page with the logged-in user's token, or an error when nobody is
        // logged in. Other actions fall through to the base class.
        if ("getToken".equals(action)) {
            if (AppManager.getInstance().isLoggedIn(cordova.getContext())) {
                callbackContext.success(AppManager.getInstance().getToken().getToken());
            } else {
                callbackContext.error("未登录");
            }
            return true;
        }

        return super.execute(action, args, callbackContext);
    }

    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        // Only the app's own pages (assets, and pages under the server's address) may use the bridge.
        return url != null && (url.startsWith("file://") || url.startsWith(ApiConstants.getBaseUrl()));
    }
}
