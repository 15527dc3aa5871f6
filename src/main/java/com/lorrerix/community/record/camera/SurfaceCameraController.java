/*
 * Opens the camera the first time the surface changes and shows the preview in portrait. It
 * records MP4 at 1280x720 with H.264 and AAC through a MediaRecorder that borrows the unlocked
 * camera, and posts progress every 100 ms on the main thread. A non-null recorder means a
 * recording is in progress, which blocks a camera switch and a second start. prepareRecording
 * keeps the file and reports its path, then reports that preview is ready; stopRecording deletes
 * the file. setMediaOptions must be called before the surface changes, because the error paths
 * report through the options' callback.
 */
package com.lorrerix.community.record.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * android.hardware.Camera 预览到 SurfaceHolder，MediaRecorder 录制到 MediaOptions 的输出文件
 */
public class SurfaceCameraController implements CameraController {
    /**
     * The delay between progress reports in milliseconds; a 10-second recording gives about 100
     * reports.
     */
    private static final int PROGRESS_INTERVAL = 100;

    private final SurfaceHolder holder;
    /**
     * Bound to the main looper, so progress callbacks always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaOptions options;
    private MediaVideoStats stats = MediaVideoStats.IDLE;
    private RecordResult recordResult;
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder recorder;
    /**
     * Set by releaseRecorder when stop throws before the maximum duration, and read by
     * prepareRecording right after the release.
     */
    private RuntimeException stopError;
    private long startTime;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Capped at the maximum: with a maximum of 15000 and 15030 ms elapsed, 15000 is
            // reported and no further report is scheduled.
            long duration = Math.min(SystemClock.elapsedRealtime() - startTime, options.getMaxDuration());
            options.getRecordCallback().onRecordProgress(duration, options.getMaxDuration());
            // Once the maximum is reached the reports end; before that, only prepareRecording or
            // stopRecording removes the task.
            if (duration < options.getMaxDuration()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public SurfaceCameraController(Context context, SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void setMediaOptions(MediaOptions options) {
        this.options = options;
    }

    @Override
    public MediaVideoStats getMediaVideoStats() {
        return stats;
    }

    @Override
    public RecordResult getRecordResult() {
        return recordResult;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The camera is opened only when none is open, so later size changes of the surface do not
        // reopen it.
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // A recording still running when the surface goes away is discarded and its file deleted,
        // then the camera is released.
        stopRecording();
        releaseCamera();
    }

    @Override
    public boolean switchCamera() {
        // Refuses when there are fewer than two cameras or while a recording is running.
        if (Camera.getNumberOfCameras() < 2 || recorder != null) {
            return false;
        }
        releaseCamera();
        // Android numbers the back camera 0 and the front camera 1, so this toggles 0 and 1, and
        // the id is also compared with the front constant when setting the orientation hint.
        cameraId = 1 - cameraId;
        return openCamera();
    }

    @Override
    public void startRecording() {
        // Does nothing when no camera is open or a recording is already running.
        if (camera == null || recorder != null) {
            return;
        }
        File file = options.getOutputFile();
        file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again. MediaRecorder also requires the sources before the output format and the
            // encoders after it, with prepare before start.
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(1280, 720);
            // 3 * 1024 * 1024 is 3145728 bits per second.
            recorder.setVideoEncodingBitRate(3 * 1024 * 1024);
            // 前置摄像头（传感器 270°）方向与后置相反
            int rotation = options.getRotation();
            // For the front camera, 90 becomes 270 and 270 becomes 90, and 0 stays 0 because of
            // the modulo.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation);
            // The recorder stops on its own at this limit, which is why releaseRecorder treats a
            // failed stop past the maximum as normal.
            recorder.setMaxDuration(options.getMaxDuration());
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failure at any setup step releases the recorder, relocks the camera and reports
            // index 1 with the exception message; the state is left unchanged.
            releaseRecorder();
            options.getRecordCallback().onRecordFinished(1, e.getMessage());
            return;
        }
        // The state and start time are set only after start succeeds, so a failed start never
        // reads as recording.
        stats = MediaVideoStats.RECORDING;
        startTime = SystemClock.elapsedRealtime();
        handler.post(progressTask);
    }

    @Override
    public void prepareRecording() {
        // The progress task is cancelled first, so no report arrives after the recording has
        // ended.
        handler.removeCallbacks(progressTask);
        // Returns without reporting when nothing was recording or the options are cancelled; in
        // the cancelled case the file and the state are left as they were.
        if (!releaseRecorder() || options.isCancelled()) {
            return;
        }
        if (stopError != null) {
            // A failed stop deletes the partial file, returns to IDLE and reports index 1 with the
            // stop exception's message.
            options.getOutputFile().delete();
            stats = MediaVideoStats.IDLE;
            options.getRecordCallback().onRecordFinished(1, stopError.getMessage());
            return;
        }
        stats = MediaVideoStats.COMPLETE;
        recordResult = new RecordResult(options.getOutputFile());
        // The path is reported with index 0 before onPreviewReady, and the result and COMPLETE
        // state are already set when both callbacks run.
        options.getRecordCallback().onRecordFinished(0, options.getOutputFile().getAbsolutePath());
        options.getRecordCallback().onPreviewReady();
    }

    @Override
    public void stopRecording() {
        handler.removeCallbacks(progressTask);
        if (releaseRecorder()) {
            // The file is deleted and the state reset only when a recording was actually running.
            options.getOutputFile().delete();
            stats = MediaVideoStats.IDLE;
        }
    }

    private boolean openCamera() {
        try {
            camera = Camera.open(cameraId);
            // The preview is rotated 90 degrees for portrait display, whichever camera is open.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            // Releases a partly opened camera; reporting the failure needs the options already
            // set.
            releaseCamera();
            options.getRecordCallback().onRecordFinished(1, e.getMessage());
            return false;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 有录制时结束并释放，返回 true
     */
    private boolean releaseRecorder() {
        if (recorder == null) {
            return false;
        }
        // Cleared on each release, so every stop is judged on its own.
        stopError = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 没录到数据或已到最长时长自动停止
            if (SystemClock.elapsedRealtime() - startTime < options.getMaxDuration()) {
                // Example with a maximum of 15000: a stop that throws at 3000 ms is kept as an
                // error, while one at 15000 ms or later is taken as the recorder's own stop at the
                // limit.
                stopError = e;
            }
        }
        // The recorder is released whether or not stop threw, and clearing the field marks that no
        // recording is in progress.
        recorder.release();
        recorder = null;
        if (camera != null) {
            // Gives the camera back to this process after startRecording's unlock, so preview and
            // camera switching can use it again.
            camera.lock();
        }
        return true;
    }
}
