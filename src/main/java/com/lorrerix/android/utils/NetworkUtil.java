/*
 * Reports whether the device has a network connection by delegating to the imported NetworkUtils.
 */
package com.lorrerix.android.utils;

import android.content.Context;

import com.welnovia.utils.NetworkUtils;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
