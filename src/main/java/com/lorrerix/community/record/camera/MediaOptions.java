/*
 * Holds the settings that SurfaceCameraController reads for a recording. These are the output
 * file, the maximum duration used both as the recorder's limit and as the cap on progress reports,
 * the callback for results, the cancelled flag and the rotation used as the orientation hint.
 * Every field can be changed, so changes made between recordings apply to the next one.
 */
package com.lorrerix.community.record.camera;

import java.io.File;

/**
 * 录制参数；时长单位毫秒
 */
public class MediaOptions {
    private File outputFile;
    /**
     * Defaults to 0 and must be set before recording; for example, at 15000 progress stops at
     * 15000 ms and the recorder halts at 15 seconds.
     */
    private int maxDuration;
    private int minDuration;
    private int recordMode;
    private RecordCallback recordCallback;
    /**
     * When true, prepareRecording releases the recorder but reports nothing, leaves the state
     * unchanged and keeps the file.
     */
    private boolean cancelled;
    /**
     * 视频方向随手机方向（RecordVideoActivity 的方向监听设置 rotation）
     */
    private boolean autoRotate = true;
    /**
     * rotation 按后置摄像头（传感器 90°）换算：竖屏 90，倒置 270
     */
    private boolean landscapeReversed = true;
    /**
     * With the back camera this value is used directly as the orientation hint; with the front
     * camera it becomes (360 - rotation) % 360, so 90 becomes 270.
     */
    private int rotation = 90;

    public File getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public RecordCallback getRecordCallback() {
        return recordCallback;
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public boolean isLandscapeReversed() {
        return landscapeReversed;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
