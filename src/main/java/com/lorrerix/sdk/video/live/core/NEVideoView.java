/*
 * SurfaceView that owns at most one NELivePlayer at a time. setVideoPath releases any previous
 * player, creates a new one from the stored settings and listeners, and starts asynchronous
 * preparation; onPrepared then starts playback. The surface callbacks record the holder, so the
 * display gets attached once both a player and a surface exist, whichever comes first. The display
 * is detached when the surface is destroyed.
 */
package com.lorrerix.sdk.video.live.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.IOException;

/**
 * 网易云播放器的显示控件：setVideoPath 打开播放器，准备好后开始播放；表面创建后才绑定显示
 */
public class NEVideoView extends SurfaceView implements SurfaceHolder.Callback, NELivePlayer.OnPreparedListener {

    private static final String TAG = "NEVideoView";
    /**
     * Null before the first setVideoPath and again after releasePlayer.
     */
    private NELivePlayer mPlayer;
    /**
     * The current surface, or null between surfaceDestroyed and the next surfaceCreated.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * These listeners are applied only when setVideoPath creates a player. Setting them later does
     * not reach a player that already exists.
     */
    private NELivePlayer.OnInfoListener mOnInfoListener;
    private NELivePlayer.OnCompletionListener mOnCompletionListener;
    /**
     * "videoondemand" 点播 / "livestream" 直播
     */
    private String mMediaType = "livestream";
    /**
     * Read only in setVideoPath, so a change takes effect with the next path.
     */
    private boolean mHardwareDecoder;
    private boolean mEnableBackgroundPlay;
    /**
     * Boxed so that null means no strategy was chosen, and the player's own default is then left
     * untouched.
     */
    private Integer mBufferStrategy;

    public NEVideoView(Context context) {
        this(context, null);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NEVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors end here, so every instance receives the surface lifecycle callbacks.
        getHolder().addCallback(this);
    }

    public void setOnInfoListener(NELivePlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(NELivePlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setHardwareDecoder(boolean enabled) {
        mHardwareDecoder = enabled;
    }

    public void setEnableBackgroundPlay(boolean enabled) {
        mEnableBackgroundPlay = enabled;
    }

    public void setBufferStrategy(int bufferStrategy) {
        // Stored for players created later, and also applied at once to the current player.
        mBufferStrategy = bufferStrategy;
        if (mPlayer != null) {
            mPlayer.setBufferStrategy(bufferStrategy);
        }
    }

    public void setVideoPath(String path) {
        // Keeps a single native player: the old one is reset and released before a new one is
        // created.
        releasePlayer();
        mPlayer = NELivePlayer.create();
        mPlayer.setHardwareDecoder(mHardwareDecoder);
        if (mBufferStrategy != null) {
            mPlayer.setBufferStrategy(mBufferStrategy);
        }
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnInfoListener(mOnInfoListener);
        mPlayer.setOnCompletionListener(mOnCompletionListener);
        // If the surface already exists, the display is attached now; otherwise surfaceCreated
        // attaches it later.
        if (mSurfaceHolder != null) {
            mPlayer.setDisplay(mSurfaceHolder);
        }
        try {
            // Preparation starts only when setDataSource returns true. When it returns false or
            // throws IOException, the new player stays created but never prepares.
            if (mPlayer.setDataSource(path)) {
                mPlayer.prepareAsync();
            }
        } catch (IOException e) {
            Log.e(TAG, "播放地址错误：" + path, e);
        }
    }

    @Override
    public void onPrepared(NELivePlayer player) {
        player.start();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Only pauses. The player keeps its resources until releasePlayer or the next setVideoPath.
     */
    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void releasePlayer() {
        if (mPlayer != null) {
            // Resets, then releases, then clears the field, so that isPlaying and the other checks
            // see no player afterwards.
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mPlayer != null) {
            // The display is detached before the surface goes away. Playback carries on without a
            // display only when background play is enabled.
            mPlayer.setDisplay(null);
            // 不允许后台播放时，表面销毁即暂停
            if (!mEnableBackgroundPlay) {
                mPlayer.pause();
            }
        }
    }
}
