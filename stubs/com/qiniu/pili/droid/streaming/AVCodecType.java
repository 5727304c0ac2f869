package com.qiniu.pili.droid.streaming;

/** Stand-in for Qiniu PLDroidMediaStreaming's AVCodecType (no camera or encoder here). */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
