/*
 * Cordova plugin that lets a page show and hide one loading dialog. The two dialog actions are
 * posted to the UI thread and return true straight away, without a callback to the page; every
 * other action goes to the base class. The plugin holds at most one dialog at a time.
 */
package com.lorrerix.android.cordova;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welnovia.basic.ui.LoadingDialog;
import com.welnovia.utils.LogUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class UtilsPlugin extends CordovaPlugin {
    private static final String TAG = "UtilsPlugin";
    /**
     * Null when no dialog exists. It is only read and written inside runnables posted to the UI
     * thread.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        LogUtils.i(TAG, "插件——UtilsPlugin：" + action);

        // execute runs on the bridge's thread; the dialog is shown and dismissed on the UI thread.
        if ("showLoadingDialog".equals(action)) {
            // The dialog is built with the Context that webView.getContext() returns.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog(webView.getContext());
                }
            });
            // Returns before the dialog has actually appeared, because showing it is only queued
            // on the UI thread.
            return true;
        } else if ("dismissLoadingDialog".equals(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
            return true;
        }

        return super.execute(action, args, callbackContext);
    }

    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        return true;
    }

    private void showLoadingDialog(@NonNull Context context) {
        // An existing dialog is reused and shown only if hidden, so two show calls in a row still
        // give one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(context)
                    .setStyle(1)
                    .setMessage("加载中...")
                    .build();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // Dismissing a missing or hidden dialog does nothing. After a dismiss the field is
        // cleared, so the next show builds a new dialog with the current context.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
