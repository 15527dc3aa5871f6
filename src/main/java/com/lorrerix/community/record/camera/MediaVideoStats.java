/*
 * States the controller reports: IDLE for preview or after a discard, RECORDING once the recorder
 * has started, COMPLETE once a recording has been kept.
 */
package com.lorrerix.community.record.camera;

/**
 * 拍摄状态：预览、录制中、录好待回看
 */
public enum MediaVideoStats {
    IDLE, RECORDING, COMPLETE
}
