/*
 * Stand-in for Qiniu PLDroidMediaStreaming's StreamingStateChangedListener (not served).
 */
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
