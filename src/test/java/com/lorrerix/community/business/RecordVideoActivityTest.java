/*
 * Records two takes in RecordVideoActivity by holding its record button for a set time on the
 * paused main looper. A 2-second take must be refused with a toast, and a 6-second take must be
 * shown for playback and then returned as the result. hold sends a touch down, advances the looper
 * clock, then sends a touch up, so the take length follows the looper clock, not real time.
 */
package com.lorrerix.community.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lorrerix.community.R;
import com.lorrerix.community.record.camera.SuperCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordVideoActivityTest {

    @Test
    public void aShortTakeIsRefusedAndAFullOneReturned() {
        // The save path sits in the app's external cache. The activity receives it in
        // EXTRA_VIDEO_SAVE_PATH, and its result must give the same path back.
        String path = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Video/take.mp4").getPath();
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class)
                        .putExtra(RecordVideoActivity.EXTRA_VIDEO_SAVE_PATH, path)).setup().get();
        // the device hands the preview surface over
        SuperCameraView cameraView = activity.findViewById(R.id.super_camera_view);
        // Passes a null holder, format 0 and a 720 by 1280 size before any recording starts.
        cameraView.surfaceChanged(null, 0, 720, 1280);
        View recordButton = activity.findViewById(R.id.video_progress_view);
        View videoView = activity.findViewById(R.id.video_view);

        // Two seconds is below the 5-second floor named in the toast, so neither the video view
        // nor the complete icon appears.
        hold(recordButton, 2);
        assertEquals("录制时间不能少于5秒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, videoView.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_complete).getVisibility());

        // Six seconds passes that floor, so the take is shown in the video view and iv_complete
        // can be clicked.
        hold(recordButton, 6);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        activity.findViewById(R.id.iv_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra(RecordVideoActivity.EXTRA_VIDEO_SAVE_PATH));
    }

    private static void hold(View button, int seconds) {
        // Both events use zero times and coordinates; only the looper time advanced between them
        // sets how long the button is held.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
