/*
 * Wraps View.postOnAnimation, which exists from API 16; callers must check the device version
 * first, since @TargetApi only silences lint.
 */
package com.lorrerix.android.live.views.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
