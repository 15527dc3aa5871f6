/*
 * Wraps an NEVideoView and a cover image in one FrameLayout so callers can play an on-demand or
 * live stream from a URL. Every constructor inflates the child layout, sets the completion and
 * info listeners, and initializes the NELivePlayer SDK with this instance's decode, upload and log
 * listeners. Callers pick a mode through setVideoUrl or setLiveVideoUrl, which set up the player
 * and then hand it the path. The cover stays visible until the player reports info code 3. stop
 * and release pass straight to the inner view.
 */
package com.lorrerix.sdk.video.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrerix.sdk.video.R;
import com.lorrerix.sdk.video.live.core.NEVideoView;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.NESDKConfig;

import java.util.Map;

public class WrapperNEVideoView extends FrameLayout implements NELivePlayer.OnInfoListener {

    private static final String LOG_TAG = WrapperNEVideoView.class.getSimpleName();
    private NEVideoView videoView;
    private Context context;
    private ImageView coverView;

    public WrapperNEVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WrapperNEVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WrapperNEVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        this.context = context;
        // The layout is inflated with attachToRoot false, so the children are looked up in it and
        // then attached by addView below.
        View layout = LayoutInflater.from(this.context).inflate(R.layout.widget_wrapper_ne_viewo_view, this, false);
        videoView = layout.findViewById(R.id.video_view);
        coverView = layout.findViewById(R.id.iv_cover);
        super.addView(layout);

        // Registering this wrapper lets onInfo hide the cover once playback begins.
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(new NELivePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(NELivePlayer neLivePlayer) {
                Log.i("---", "视频播放完成");
            }
        });

        // The listener fields are set before the constructor body runs initView, so they are
        // non-null here. The SDK init therefore runs again for each wrapper created.
        setConfig(context);
    }


    private void setConfig(Context context) {

        NESDKConfig neSdkConfig = new NESDKConfig();
        neSdkConfig.supportDecodeListener = supportDecodeListener;
        neSdkConfig.dataUploadListener = dataUploadListener;
        neSdkConfig.logListener = logListener;
        NELivePlayer.init(context, neSdkConfig);
    }

    public void release() {
        videoView.releasePlayer();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void setVideoUrl(String videoPath) {
        startPlayback(videoPath, "videoondemand");
    }

    public void setLiveVideoUrl(String liveVideoPath) {
        startPlayback(liveVideoPath, "livestream");
    }

    /**
     * Both public setters share this method and differ only in the media type string. Hardware
     * decoding is always on and background play is always off.
     */
    private void startPlayback(String url, String videoType) {
        videoView.setMediaType(videoType);
        videoView.setHardwareDecoder(true);
        videoView.setEnableBackgroundPlay(false);
        videoView.setVideoPath(url);
        videoView.requestFocus();
        videoView.setBufferStrategy(2);
    }

    //记录是否支持H265解码
    NELivePlayer.OnSupportDecodeListener supportDecodeListener = new NELivePlayer.OnSupportDecodeListener() {
        @Override
        public void onSupportDecode(boolean support) {
            Log.i(LOG_TAG, "是否支持H265解码：" + support);
        }
    };

    //数据上报回调，只记录日志并返回 false
    NELivePlayer.OnDataUploadListener dataUploadListener = new NELivePlayer.OnDataUploadListener() {
        @Override
        public boolean onDataUpload(String url, String data) {
            Log.i(LOG_TAG, "数据上报：url=" + url + "--data=" + data);
            return false;
        }

        @Override
        public boolean onDocumentUpload(String path, Map<String, String> params, Map<String, String> filepaths) {
            Log.i(LOG_TAG, "数据上报：url=" + path + "--params=" + params + "--filepaths=" + filepaths);
            return false;
        }
    };

    /**
     * Every SDK log message is ignored.
     */
    NELivePlayer.OnLogListener logListener = new NELivePlayer.OnLogListener() {
        @Override
        public void onLog(int level, String tag, String log) {
        }
    };

    /**
     * Callers get the cover to fill it. Nothing here makes it visible again after onInfo hides it,
     * so a later URL on the same view plays without a cover.
     */
    public ImageView getVideoCoverView() {
        return coverView;
    }

    @Override
    public boolean onInfo(NELivePlayer mp, int what, int extra) {
        // 首帧开始渲染后隐藏封面
        if (what == 3) {
            coverView.setVisibility(GONE);
        }
        // The method returns false for every info event, including the one that hides the cover.
        return false;
    }
}
