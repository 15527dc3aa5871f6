/*
 * Stand-in for Qiniu PLDroidMediaStreaming's StreamingProfile (not served): the encoding settings
 * and the publish URL, which must be a valid URI.
 */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile avProfile) {
        return this;
    }

    /**
     * Only checks that the URL parses as a URI and keeps nothing; the Qiniu profile stores it as
     * the publish target.
     */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        new URI(url);
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        return this;
    }

    public StreamingProfile setVideoAdaptiveBitrateRange(int minBitrate, int maxBitrate) {
        return this;
    }

    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public static class AudioProfile {
        public AudioProfile(int sampleRate, int bitrate) {
        }
    }

    public static class VideoProfile {
        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile profile) {
        }
    }

    public static class AVProfile {
        public AVProfile(VideoProfile videoProfile, AudioProfile audioProfile) {
        }
    }

    public enum H264Profile { HIGH }

    public enum BitrateAdjustMode { Auto }

    public enum EncoderRCModes { QUALITY_PRIORITY }

    public static class StreamStatus {
    }
}
