/*
 * Checks two video views under Robolectric. WrapperNEVideoView is given a URL, plays after one
 * looper pass and stops, with its cover view visible over the player. CBVideoView is given a live
 * path and reports prepared only once its surface has been created.
 */
package com.lorrerix.sdk.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorrerix.sdk.video.R;
import com.lorrerix.sdk.video.live.core.NEVideoView;
import com.lorrerix.sdk.video.live.custom.CBVideoView;
import com.netease.neliveplayer.sdk.NELivePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewsTest {

    /** 点播：封面盖着播放器，播放器经 stand-in 播放，stop 后停下；CBVideoView 在表面创建后打开调用方给的直播流 */
    @Test
    public void wrapperPlaysAndStopsAndCbVideoViewOpensOnceItsSurfaceExists() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WrapperNEVideoView wrapper = new WrapperNEVideoView(activity);
        wrapper.setVideoUrl("http://127.0.0.1/lot.mp4");
        // Playback starts from work posted to the main looper, so isPlaying is checked only after
        // idling it.
        shadowOf(Looper.getMainLooper()).idle();
        NEVideoView video = wrapper.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, wrapper.getVideoCoverView().getVisibility());
        wrapper.stop();
        assertFalse(video.isPlaying());

        CBVideoView cbVideoView = new CBVideoView(activity);
        List<NELivePlayer> prepared = new ArrayList<>();
        cbVideoView.setOnPreparedListener(prepared::add);
        cbVideoView.setVideoPath("rtmp://127.0.0.1/live/1");
        // The surface is CBVideoView's first child. Robolectric never creates a real surface, so
        // the test calls each registered surfaceCreated callback itself, which is what lets the
        // view open the path.
        SurfaceView surface = (SurfaceView) cbVideoView.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prepared.size());
    }
}
