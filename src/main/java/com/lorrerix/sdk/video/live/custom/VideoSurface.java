/*
 * Contract for a view that supplies a video surface. It forwards the SurfaceHolder's created,
 * changed and destroyed callbacks to registered listeners, and getView returns the view to place
 * in a layout.
 */
package com.lorrerix.sdk.video.live.custom;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * 播放器的显示表面：把 SurfaceHolder 的回调转给监听者
 */
public interface VideoSurface {

    void addSurfaceListener(SurfaceListener listener);

    void removeSurfaceListener(SurfaceListener listener);

    View getView();

    interface SurfaceListener {
        void onSurfaceCreated(SurfaceHolder holder);

        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }
}
