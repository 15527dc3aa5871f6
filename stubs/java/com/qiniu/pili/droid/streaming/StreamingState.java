/*
 * Stand-in for Qiniu PLDroidMediaStreaming's StreamingState (not served).
 */
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, OPEN_CAMERA_FAIL, DISCONNECTED, TORCH_INFO
}
