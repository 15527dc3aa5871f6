/*
 * Picks the newest cached fix among the enabled location providers and reports it through the
 * callback before returning; it never asks for a fresh fix.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 最近一次已知位置（GPS 或网络）
 */
public class LocationUtil {

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String msg);
    }

    @SuppressWarnings("MissingPermission")
    public static void getCurrentLocation(Context context, LocationCallBack callBack) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // getProviders(true) lists only enabled providers, and comparing getTime keeps the fix
            // that is most recent.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            callBack.onFail("没有定位权限");
            return;
        }
        // With no provider enabled, or none holding a cached fix, the result is onFail; each call
        // ends in exactly one callback.
        if (location != null) {
            callBack.onSuccess(location);
        } else {
            callBack.onFail("定位失败");
        }
    }
}
