/*
 * GLSurfaceView subclass that adds nothing; the attributes constructor lets layouts inflate it.
 */
package com.lorrerix.android.live;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 推流的相机预览，交给 MediaStreamingManager 绘制。
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
