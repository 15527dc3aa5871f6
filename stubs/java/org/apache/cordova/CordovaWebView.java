/*
 * Stand-in for Cordova's org.apache.cordova.CordovaWebView: the page's view as plugins see it.
 */
package org.apache.cordova;

import android.content.Context;
import android.view.View;

public interface CordovaWebView {
    View getView();

    Context getContext();

    void loadUrl(String url);
}
