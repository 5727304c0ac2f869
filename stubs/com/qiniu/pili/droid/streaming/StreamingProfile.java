package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/** Stand-in for Qiniu PLDroidMediaStreaming's StreamingProfile: keeps the publish URL; nothing is encoded. */
public class StreamingProfile {
    public enum EncoderRCModes {QUALITY_PRIORITY}

    public enum BitrateAdjustMode {Auto}

    public enum H264Profile {MAIN}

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

    public static class StreamStatus {
    }

    /**
     * Like the other setters here but setPublishUrl, this keeps nothing; the library stores such
     * settings for its encoder.
     */
    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        return this;
    }

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        new URI(url);
        return this;
    }
}
