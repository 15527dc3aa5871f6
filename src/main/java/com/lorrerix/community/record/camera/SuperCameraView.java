/*
 * Shows a camera preview by inflating a layout that holds a SurfaceView, wrapping that view's
 * holder in a SurfaceCameraController, and registering this view as the holder's callback. Surface
 * size changes and destruction are forwarded to the controller, while surface creation is only
 * logged. Media options and video stats are passed straight through to the same controller, which
 * callers can also fetch directly. The controller is created in init before the callback is
 * registered, so it already exists when the first surface callback arrives.
 */
package com.lorrerix.community.record.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lorrerix.community.R;
import com.welnovia.utils.LogUtils;

public class SuperCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private final static String TAG = SuperCameraView.class.getSimpleName();
    private Context context;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private CameraController controller;

    public SuperCameraView(@NonNull Context context) {
        this(context, null);
    }

    public SuperCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Inflated with attachToRoot false so the SurfaceView can be looked up in the returned
        // tree before the tree is added to this layout explicitly.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_super_camera_view, this, false);
        surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
        super.addView(view);

        surfaceHolder = surfaceView.getHolder();
        // The controller gets the holder before the callback is added, so the null checks in the
        // surface callbacks never fail for a view built through these constructors.
        controller = new SurfaceCameraController(this.context, surfaceHolder);
        surfaceView.getHolder().addCallback(this);
        // A transparent format with both z-order flags false keeps the preview surface behind the
        // window instead of above it or in the media overlay layer.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceView.setZOrderOnTop(false);
        surfaceView.setZOrderMediaOverlay(false);
        // Push-buffer type is what camera preview needed on older platform levels; newer levels
        // set it on their own.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void setAnimation(Animation animation) {
        // The same animation is applied to the inner SurfaceView as well as to this layout.
        surfaceView.setAnimation(animation);
        super.setAnimation(animation);
    }

    public void setMediaOptions(MediaOptions options) {
        controller.setMediaOptions(options);
    }


    public MediaVideoStats getMediaVideoStats() {
        return controller.getMediaVideoStats();
    }

    public CameraController getCameraController() {
        return controller;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.log(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The controller first hears of the surface here, since the platform calls this at least
        // once after creation with the actual format and size.
        LogUtils.log(TAG, "surfaceChanged");
        if (controller != null) {
            controller.onSurfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.log(TAG, "surfaceDestroyed");
        if (controller != null) {
            controller.onSurfaceDestroyed(holder);
        }
    }
}
