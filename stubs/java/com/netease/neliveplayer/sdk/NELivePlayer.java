/*
 * Stand-in for the NetEase NELivePlayer SDK (not served; a native live-stream player): a player that
 * plays nothing. prepareAsync answers onPrepared on the main thread; start/pause only switch
 * isPlaying. No frame, info, size or completion event ever comes.
 */
package com.netease.neliveplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class NELivePlayer {
    private OnPreparedListener mOnPreparedListener;
    private boolean mPlaying;

    public static NELivePlayer create() {
        return new NELivePlayer();
    }

    public static void init(Context context, NESDKConfig config) {
    }

    public void setBufferStrategy(int bufferStrategy) {
    }

    public void setHardwareDecoder(boolean enabled) {
    }

    public void setShouldAutoplay(boolean shouldAutoplay) {
    }

    public void setPlaybackTimeout(long timeout) {
    }

    /** false for an empty path. */
    public boolean setDataSource(String path) throws IOException {
        return !TextUtils.isEmpty(path);
    }

    /**
     * Answers onPrepared even when no playable source was set, where the SDK opens the stream
     * first and can report an error instead.
     */
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(NELivePlayer.this);
                }
            }
        });
    }

    public void start() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void reset() {
        mPlaying = false;
    }

    public void release() {
        mPlaying = false;
        mOnPreparedListener = null;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnCurrentSyncContentListener(OnCurrentSyncContentListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnVideoParseErrorListener(OnVideoParseErrorListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    public interface OnCurrentSyncContentListener {
        void onCurrentSyncContent(List<String> content);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer player, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(NELivePlayer player);
    }

    public interface OnVideoParseErrorListener {
        void onVideoParseError(NELivePlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnSupportDecodeListener {
        void onSupportDecode(boolean isSupport);
    }

    public interface OnDataUploadListener {
        boolean onDataUpload(String url, String data);

        boolean onDocumentUpload(String url, Map<String, String> params, Map<String, String> filepaths);
    }

    public interface OnLogListener {
        void onLog(int level, String tag, String msg);
    }
}
