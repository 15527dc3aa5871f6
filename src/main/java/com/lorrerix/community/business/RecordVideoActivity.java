/*
 * Records a short video to a file path supplied by the caller, lets the user review it as a
 * looping preview, and returns the path as the activity result. initView reads the path, fills one
 * MediaOptions object with the limits, output file and a RecordCallback, then hands it to the
 * camera view and takes its CameraController. The ControlButton callbacks drive that controller:
 * onReady prepares, onRecordStart starts, onStateChanged stops, onCancel discards the file and
 * onComplete returns the result. The callback's onPreviewReady swaps the camera preview for video
 * playback. The orientation listener keeps writing a rotation into the same MediaOptions while the
 * device turns.
 */
package com.lorrerix.community.business;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.community.R;
import com.lorrerix.community.record.camera.CameraController;
import com.lorrerix.community.record.camera.MediaOptions;
import com.lorrerix.community.record.camera.MediaVideoStats;
import com.lorrerix.community.record.camera.RecordCallback;
import com.lorrerix.community.record.camera.SuperCameraView;
import com.lorrerix.community.record.camera.SuperVideoView;
import com.lorrerix.community.record.widget.ControlButton;
import com.welnovia.arrowview.ArrowView;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.utils.ToastUtils;

import java.io.File;

public class RecordVideoActivity extends BaseActivity implements View.OnClickListener, ControlButton.ButtonStateListener {

    /**
     * Intent extra key used both to receive the output path in initView and to return that same
     * path in the result intent from onComplete.
     */
    public static final String EXTRA_VIDEO_SAVE_PATH = "extra_video_save_path";

    private ArrowView backView;
    private ImageView swapCameraView;
    private SuperCameraView cameraView;
    private SuperVideoView videoView;
    private TextView hintView;
    private ControlButton controlButton;
    private String savePath;
    private CameraController cameraController;
    private int recordIndex;
    private OrientationEventListener orientationListener;
    /**
     * Shared settings object: the record callback, the button handlers and the orientation
     * listener all read or write it, and the camera view receives it in initView.
     */
    private MediaOptions mediaOptions;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test_video;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // With no non-empty save path there is nowhere to write the video, so the activity shows a
        // failure toast and finishes before any view is bound.
        if (intent != null) {
            savePath = intent.getStringExtra(EXTRA_VIDEO_SAVE_PATH);
        }
        if (TextUtils.isEmpty(savePath)) {
            ToastUtils.show(activity, R.string.hint_record_video_failed);
            finish();
            return;
        }
        backView = (ArrowView) getViewById(R.id.av_back);
        swapCameraView = (ImageView) getViewById(R.id.iv_swap_camera);
        cameraView = (SuperCameraView) getViewById(R.id.super_camera_view);
        videoView = (SuperVideoView) getViewById(R.id.video_view);
        hintView = (TextView) getViewById(R.id.tv_hint_message);
        controlButton = (ControlButton) getViewById(R.id.control_button);
        // Places the playback surface's layer above the camera preview surface, so the video shows
        // over the camera when it is made visible.
        videoView.setZOrderMediaOverlay(true);
        File file = new File(savePath);
        mediaOptions = new MediaOptions();
        // Must run after mediaOptions is created, because the listener's callback reads and writes
        // mediaOptions on every orientation event.
        setupOrientationListener();
        mediaOptions.setOutputFile(file);
        // Durations are in milliseconds: onStateChanged divides the minimum by 1000 for its toast,
        // so 15000 and 5000 mean a 15 s maximum and a 5 s minimum.
        mediaOptions.setMaxDuration(15000);
        mediaOptions.setMinDuration(5000);
        mediaOptions.setRecordMode(2);
        mediaOptions.setRecordCallback(new RecordCallback() {
            @Override
            public void onRecordFinished(int index, String msg) {
                // Only index 1 closes the activity; any other index leaves the screen open.
                if (1 == index) {
                    finish();
                }
            }

            @Override
            public void onPreviewReady() {
                // A repeated ready signal while playback is already running is ignored, so the
                // player is not reset mid-play.
                if (videoView.isPlaying()) {
                    return;
                }
                videoView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                swapCameraView.setVisibility(View.GONE);
                // Clears the flip left by the swap-camera animation, which turns the icon from 0
                // to 180 degrees.
                swapCameraView.setRotationY(0);
                cameraView.setVisibility(View.GONE);
                controlButton.showButtons();
                // Reads the cameraController field, which is assigned only after this callback is
                // built, so it relies on the callback firing after initView has finished.
                videoView.setVideoPath(cameraController.getRecordResult().getVideoFile().getAbsolutePath());
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Restarts playback at the end of the first pass and turns on looping, so
                        // the preview keeps repeating until it is stopped.
                        mp.start();
                        mp.setLooping(true);
                    }
                });

                videoView.setOnErrorListener(
                        new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                // Returning false reports the error to the player as not handled
                                // by this listener.
                                return false;
                            }
                        }
                );

                videoView.start();
            }

            @Override
            public void onRecordProgress(long duration, long max) {
                // The indicator's maximum is set from the same options below, so a progress of
                // 7500 against 15000 fills the indicator halfway.
                controlButton.setIndicationCurrentProgress(duration);
            }
        });
        cameraView.setMediaOptions(mediaOptions);
        cameraController = cameraView.getCameraController();
        // The button's indicator limits come from the options, so changing the durations above
        // also moves the indicator's min and max marks.
        controlButton.setIndicationMaxProgress(mediaOptions.getMaxDuration());
        controlButton.setIndicationMinProgress(mediaOptions.getMinDuration());
        controlButton.setOnStateChangedListener(this);
        // The swap-camera click is wired only when the device reports more than one camera.
        if (Camera.getNumberOfCameras() > 1) {
            setOnClickListener(this, R.id.iv_swap_camera);
        }
        setOnClickListener(this, R.id.av_back);
    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void onRecordStart() {
        // Starting a new take while the previous one is being previewed stops playback and brings
        // the camera view, hint and swap button back first.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.VISIBLE);
            updateSwapCameraVisibility();
        }
        // Clears the cancel flag that onCancel sets, so the new take is not treated as cancelled.
        mediaOptions.setCancelled(false);
        cameraController.startRecording();
    }

    @Override
    public void onReady() {
        cameraController.prepareRecording();
    }

    /**
     * Every state change stops recording; state 2 also shows the minimum-duration toast, with 5000
     * / 1000 = 5 seconds.
     */
    @Override
    public void onStateChanged(int state) {
        cameraController.stopRecording();
        if (2 == state) {
            ToastUtils.showMessage(activity, activity.getString(R.string.hint_record_video_min_duration, mediaOptions.getMinDuration() / 1000));
        }
    }

    @Override
    public void onCancel() {
        // Marks the options as cancelled, returns to the camera view and deletes the file at
        // savePath; the result of the delete is not checked.
        mediaOptions.setCancelled(true);
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        new File(savePath).delete();
        updateSwapCameraVisibility();
    }

    /**
     * Only ever shows the swap button; it is hidden elsewhere, in onPreviewReady.
     */
    private void updateSwapCameraVisibility() {
        if (Camera.getNumberOfCameras() > 1) {
            swapCameraView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // Hands back the same path the caller passed in, under the same extra key, with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_VIDEO_SAVE_PATH, savePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped when the screen leaves the foreground; onResume restarts it only if
        // the camera view reports a COMPLETE recording.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MediaVideoStats.COMPLETE == cameraView.getMediaVideoStats()) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Disabling the listener stops orientation callbacks once the activity is gone.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.av_back == id) {
            // Back either stops the preview or stops a recording in progress, then closes the
            // screen in both cases without setting a result.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            } else {
                cameraController.stopRecording();
            }
            finish();
        } else if (R.id.iv_swap_camera == id) {
            // The button is disabled only for the duration of the synchronous switch call; the 300
            // ms flip animation runs only when switchCamera returns true.
            swapCameraView.setEnabled(false);
            if (cameraController.switchCamera()) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(swapCameraView, "rotationY", 0, 180);
                animator.setDuration(300);
                animator.start();
            }
            swapCameraView.setEnabled(true);
        }
    }

    /**
     * Maps device orientation bands to a recording rotation, written only when the options allow
     * auto-rotation.
     */
    private void setupOrientationListener() {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Skips events where the device is lying flat or the angle cannot be read.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Traces: 90 gives rotation 180, 180 gives 90 (270 if landscape is reversed), 270
                // gives 0, and 355 or 5 fall to the else branch and give 270 (90 if reversed);
                // angles such as 45 leave the rotation unchanged.
                if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        if (mediaOptions.isAutoRotate()) {
                            mediaOptions.setRotation(180);
                        }
                    } else if (orientation > 170 && orientation < 190) {
                        if (mediaOptions.isAutoRotate()) {
                            mediaOptions.setRotation(mediaOptions.isLandscapeReversed() ? 270 : 90);
                        }
                    } else if (orientation > 260 && orientation < 280) {
                        if (mediaOptions.isAutoRotate()) {
                            mediaOptions.setRotation(0);
                        }
                    }
                } else {
                    if (mediaOptions.isAutoRotate()) {
                        mediaOptions.setRotation(mediaOptions.isLandscapeReversed() ? 90 : 270);
                    }
                }
            }
        };
        // The listener is enabled only when the sensor can report orientation; otherwise no
        // rotation is ever written.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }
}
