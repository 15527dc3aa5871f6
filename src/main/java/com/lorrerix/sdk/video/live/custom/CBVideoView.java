/*
 * Hosts a centered CBSurfaceView and drives an NELivePlayer on it, registering itself as every
 * listener of each player it creates. A URI set through setVideoPath or setVideoUri is opened only
 * once a surface holder exists; if there is no surface yet, the first onSurfaceCreated call opens
 * it. Two state fields are kept: playerState follows what the player has done, and targetState
 * records what callers asked for, so a start() or pause() issued during preparation is applied in
 * onPrepared. Player events update that state and most are then forwarded to optional outer
 * listeners.
 */
package com.lorrerix.sdk.video.live.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.IOException;
import java.util.List;

public class CBVideoView extends FrameLayout implements VideoSurface.SurfaceListener,
        NELivePlayer.OnCompletionListener, NELivePlayer.OnCurrentSyncContentListener,
        NELivePlayer.OnErrorListener, NELivePlayer.OnInfoListener,
        NELivePlayer.OnPreparedListener, NELivePlayer.OnSeekCompleteListener,
        NELivePlayer.OnVideoParseErrorListener, NELivePlayer.OnVideoSizeChangedListener {

    /**
     * 播放器错误
     */
    private static final int ERROR_VIDEO_PARSE = -10000;
    /**
     * 播放器异常标识
     */
    private static final int STATUS_ERROR = -1;
    /**
     * 播放器闲置标识
     */
    private static final int STATUS_IDLE = 0;
    /**
     * 播放器准备中标识
     */
    private static final int STATUS_PREPARING = 2;
    /**
     * 播放器准备完成标识
     */
    private static final int STATUS_PREPARED = 3;
    /**
     * 播放器正在播放
     */
    private static final int STATUS_STARTED = 4;
    /**
     * 播放器暂停
     */
    private static final int STATUS_PAUSED = 5;
    /**
     * 播放器已经stop
     */
    private static final int STATUS_STOPPED = 7;
    /**
     * 视图容器已销毁
     */
    private static final int STATUS_SURFACE_LOST = 9;

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 播放器
     */
    private NELivePlayer player;
    /**
     * SurfaceHolder对象
     */
    private SurfaceHolder surfaceHolder;
    /**
     * 视频地址
     */
    private Uri videoUri;

    private VideoSurface surfaceView;

    private int lastPosition;

    private boolean surfaceLost = false;

    /**
     * 播放器状态
     */
    @PlaybackState
    private int playerState = STATUS_IDLE;

    /**
     * 播放器目标状态
     */
    @PlaybackState
    private int targetState = STATUS_IDLE;

    /**
     * Buffer strategy, hardware decoding, autoplay and the playback timeout are applied to each
     * new player created in openVideo.
     */
    private int bufferStrategy = 1;
    private boolean hardwareDecoder = false;

    private boolean shouldAutoplay = false;

    /**
     * Cleared when a player is created and set again in onPrepared.
     */
    private boolean ready = true;

    private int playbackTimeout = 5;

    /**
     * Lets the first surface creation trigger openVideo; once that attempt is made it stays false,
     * so later surfaces are only rebound to the existing player.
     */
    private boolean pendingOpen = true;

    private NELivePlayer.OnPreparedListener     preparedListener;
    private NELivePlayer.OnVideoSizeChangedListener videoSizeListener;
    private NELivePlayer.OnCompletionListener completionListener;
    private NELivePlayer.OnErrorListener errorListener;
    private NELivePlayer.OnInfoListener infoListener;
    private NELivePlayer.OnSeekCompleteListener seekCompleteListener;
    private NELivePlayer.OnVideoParseErrorListener videoParseErrorListener;
    private NELivePlayer.OnCurrentSyncContentListener  syncContentListener;

    public CBVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public CBVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CBVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        setupSurfaceView(this.context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        playerState = STATUS_IDLE;
        targetState = STATUS_IDLE;
    }

    /**
     * If a surface already exists, the player is detached from it and its view removed before a
     * new one replaces it. The new surface is added wrap-content and centered, and this view
     * registers as its listener, so onSurfaceCreated fires once the holder is ready.
     */
    private void setupSurfaceView(Context context) {
        if (surfaceView != null) {
            if (player != null) {
                player.setDisplay(null);
            }
            removeView(surfaceView.getView());
            surfaceView = null;
        }
        surfaceView = new CBSurfaceView(context);
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        final View view = surfaceView.getView();
        view.setLayoutParams(layoutParams);
        super.addView(view);
        surfaceView.addSurfaceListener(this);
    }

    private void logMessage(String message) {
        Log.i("CBVideoView::", message);
    }

    public void setVideoPath(String uri) {
        videoUri = Uri.parse(uri);
        setVideoUri(videoUri);
    }

    public void setVideoUri(Uri uri) {
        videoUri = uri;
        openVideo();
    }

    /**
     * start and pause always record the request in targetState; they act on the player only when
     * isInPlaybackState holds, and otherwise onPrepared applies the request later.
     */
    public void start() {
        if (isInPlaybackState()) {
            player.start();
            playerState = STATUS_STARTED;
        }
        targetState = STATUS_STARTED;
    }

    /**
     * playerState moves to paused only if the player was actually playing.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (player.isPlaying()) {
                player.pause();
                playerState = STATUS_PAUSED;
            }
        }
        targetState = STATUS_PAUSED;
    }

    /**
     * Resets and frees the player and returns playerState to idle; targetState is left as it was.
     * With no player it does nothing.
     */
    public void release() {
        if (player == null) {
            return;
        }
        player.reset();
        player.release();
        player = null;
        playerState = STATUS_IDLE;
    }

    public void setOnPreparedListener(NELivePlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * True once preparation has finished: the player exists and the state is not error (-1), idle
     * or preparing. Prepared, started, paused, stopped and surface-lost all count.
     */
    private boolean isInPlaybackState() {
        return (player != null &&
                -1 != playerState &&
                STATUS_IDLE != playerState &&
                STATUS_PREPARING != playerState);
    }

    /**
     * 播放流
     */
    private void openVideo() {
        // Without a URI or holder nothing is built. For example, setVideoPath before the surface
        // exists only logs here, and while pendingOpen is still set the open happens in
        // onSurfaceCreated.
        if (videoUri == null || surfaceHolder == null) {
            logMessage("视图容器还未创建完成,稍后自动重试!");
            return;
        }
        // Broadcasts a pause command intent before the new stream starts.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
        // Any previous player is reset and released, so the view holds at most one player.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        player = NELivePlayer.create();
        player.setBufferStrategy(bufferStrategy);
        player.setHardwareDecoder(hardwareDecoder);
        player.setShouldAutoplay(shouldAutoplay);
        // This view handles every event of the new player, so the callbacks below see each event
        // before any outer listener.
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnVideoParseErrorListener(this);
        player.setOnCurrentSyncContentListener(this);

        // ready stays false and the position restarts at zero until onPrepared.
        ready = false;
        lastPosition = 0;
        if (videoUri != null) {
            player.setPlaybackTimeout(playbackTimeout);
            bindDisplay(player, surfaceHolder);
            try {
                // A false return is reported to errorListener as ERROR_VIDEO_PARSE with extra -1,
                // and the player is released, leaving playerState idle.
                boolean result = player.setDataSource(videoUri.toString());
                if (!result) {
                    if (errorListener != null) {
                        logMessage("视频地址错误");
                        errorListener.onError(player, ERROR_VIDEO_PARSE, -1);
                    }
                    release();
                    return;
                }
                // prepareAsync returns at once; onPrepared or onError later moves the state on
                // from preparing.
                playerState = STATUS_IDLE;
                targetState = STATUS_PREPARING;
                player.prepareAsync();
                playerState = STATUS_PREPARING;
            } catch (IOException e) {
                e.printStackTrace();
                playerState = STATUS_ERROR;
                targetState = STATUS_ERROR;
                onError(player, ERROR_VIDEO_PARSE, 0);
            }
        }
    }

    /**
     * 为播放器绑定SurfaceHolder
     * @param player        播放器
     * @param surfaceHolder SurfaceHolder
     */
    private void bindDisplay(NELivePlayer player, SurfaceHolder surfaceHolder) {
        // A null player is skipped, so onSurfaceCreated can call this before any player exists.
        if (player == null) {
            return;
        }
        player.setDisplay(surfaceHolder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        //实现SurfaceCreated方法，传入holder对象
        this.surfaceHolder = holder;
        bindDisplay(player, this.surfaceHolder);
        // Opens the video only on the first surface creation, and only if the target is not
        // surface-lost.
        if (pendingOpen && STATUS_SURFACE_LOST != targetState) {
            pendingOpen = false;
            openVideo();
        }
        surfaceLost = false;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // The player is detached from the surface but not released. targetState becomes
        // surface-lost, which keeps onSurfaceCreated from reopening, so a new surface is only
        // rebound through bindDisplay.
        surfaceHolder = null;
        if (player != null) {
            player.setSurface(null);
            surfaceLost = true;
            targetState = STATUS_SURFACE_LOST;
        }
    }

    @Override
    public boolean onError(NELivePlayer player, int errorCode, int errType) {
        // Errors from the player or from openVideo set both states to error, which makes
        // isInPlaybackState false.
        playerState = STATUS_ERROR;
        targetState = STATUS_ERROR;
        if (errorListener != null) {
            errorListener.onError(player, errorCode, errType);
        }
        return true;
    }

    @Override
    public boolean onInfo(NELivePlayer player, int infoType, int infoValue) {
        // The outer listener runs before the null-player check, so it still sees events after
        // release.
        if (infoListener != null) {
            infoListener.onInfo(player, infoType, infoValue);
        }
        if (this.player == null) {
            return true;
        }
        switch (infoType) {
            case 206:
                logMessage("onInfo: http pull state 206");
                break;
            case 302:
                logMessage("onInfo: http pull state 302");
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPrepared(NELivePlayer player) {
        playerState = STATUS_PREPARED;
        // The target is set to STARTED before the prepared listener runs, unless pause() was
        // requested during preparation. That listener can still call pause(), which sets the
        // target to PAUSED, and the check below then skips start.
        if (STATUS_PAUSED != targetState) {
            targetState = STATUS_STARTED;
        }
        ready = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(player);
        }
        // start() acts on the player here because playerState is already prepared.
        if (STATUS_STARTED == targetState) {
            start();
        }
    }

    @Override
    public void onVideoSizeChanged(NELivePlayer player, int width, int height, int arWidth, int arHeight) {

    }

    @Override
    public void onSeekComplete(NELivePlayer player) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(player);
        }
    }

    @Override
    public void onCompletion(NELivePlayer player) {
        // Completion sets both states to stopped; isInPlaybackState stays true, so a later start()
        // calls player.start() directly.
        playerState = STATUS_STOPPED;
        targetState = STATUS_STOPPED;
        if (completionListener != null) {
            completionListener.onCompletion(player);
        }
    }

    @Override
    public void onVideoParseError(NELivePlayer player) {
        if (videoParseErrorListener != null) {
            videoParseErrorListener.onVideoParseError(player);
        }
    }

    @Override
    public void onCurrentSyncContent(List<String> content) {
        // Null or empty batches are dropped. Otherwise they go to syncContentListener, or, when
        // none is set, are logged as one CRLF-terminated line per item.
        if (content == null || content.isEmpty()) {
            return;
        }
        if (syncContentListener != null) {
            syncContentListener.onCurrentSyncContent(content);
        } else {
            StringBuilder builder = new StringBuilder();
            for (String contentItem : content) {
                builder.append(contentItem).append("\r\n");
            }
            logMessage("onCurrentSyncContent::收到同步消息::" + builder.toString());
        }
    }
}
