/*
 * Wraps the file of one kept recording; the controller creates it when a recording ends
 * successfully through prepareRecording.
 */
package com.lorrerix.community.record.camera;

import java.io.File;

/**
 * 录好的一段视频
 */
public class RecordResult {
    private final File videoFile;

    public RecordResult(File videoFile) {
        this.videoFile = videoFile;
    }

    public File getVideoFile() {
        return videoFile;
    }
}
