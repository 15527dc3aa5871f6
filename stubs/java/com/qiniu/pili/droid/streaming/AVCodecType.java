/*
 * Stand-in for Qiniu PLDroidMediaStreaming's AVCodecType (not served).
 */
package com.qiniu.pili.droid.streaming;

public enum AVCodecType { HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC }
