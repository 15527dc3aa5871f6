/*
 * Declares how a screen drives camera preview and one recording at a time. The screen supplies
 * options, forwards surface changes, starts recording, then ends it by keeping or discarding it.
 * It can also switch cameras and read the state and the kept result.
 */
package com.lorrerix.community.record.camera;

import android.view.SurfaceHolder;

/**
 * 摄像头预览与录制
 */
public interface CameraController {
    void setMediaOptions(MediaOptions options);

    MediaVideoStats getMediaVideoStats();

    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void onSurfaceDestroyed(SurfaceHolder holder);

    void startRecording();

    /**
     * 结束录制并留下这段视频，回调 onPreviewReady 回看
     */
    void prepareRecording();

    /**
     * 结束录制并丢弃这段视频
     */
    void stopRecording();

    /**
     * 前后摄像头切换，成功返回 true
     */
    boolean switchCamera();

    RecordResult getRecordResult();
}
