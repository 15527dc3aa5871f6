package com.lorrerix.community.record.camera;

public interface RecordCallback {
    /**
     * @param index 0 录好一段（msg 为文件路径），1 摄像头或录制失败（msg 为原因）
     */
    void onRecordFinished(int index, String msg);

    /**
     * 录好的视频可以回看了
     */
    void onPreviewReady();

    /**
     * 录制进度（毫秒）
     */
    void onRecordProgress(long duration, long max);
}
