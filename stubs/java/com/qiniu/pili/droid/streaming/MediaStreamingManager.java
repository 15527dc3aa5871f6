/*
 * Stand-in for Qiniu PLDroidMediaStreaming's MediaStreamingManager (not served): the camera RTMP
 * publisher. It opens no camera and publishes nothing: resume() reports PREPARING and READY,
 * startStreaming() CONNECTING and then IOERROR, pause() SHUTDOWN.
 */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {
    private StreamingStateChangedListener mStateListener;

    public MediaStreamingManager(Context context, GLSurfaceView view, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public boolean resume() {
        report(StreamingState.PREPARING);
        report(StreamingState.READY);
        return true;
    }

    public void pause() {
        report(StreamingState.SHUTDOWN);
    }

    public boolean startStreaming() {
        report(StreamingState.CONNECTING);
        report(StreamingState.IOERROR);
        return false;
    }

    private void report(StreamingState state) {
        if (mStateListener != null) {
            mStateListener.onStateChanged(state, null);
        }
    }
}
