package com.lorrerix.sdk.video.live.custom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器状态（CBVideoView 的 STATUS_* 值）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackState {
}
