package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Qiniu PLDroidMediaStreaming's MediaStreamingManager. There is no camera, encoder
 * or RTMP here: after prepare, resume reports PREPARING and READY, startStreaming reports
 * CONNECTING and STREAMING, and nothing is captured or sent. States reach the listener on the
 * main looper.
 */
public class MediaStreamingManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener stateListener;
    private boolean prepared;

    public MediaStreamingManager(Context context, GLSurfaceView view, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        prepared = true;
        return true;
    }

    public void resume() {
        if (prepared) {
            report(StreamingState.PREPARING);
            report(StreamingState.READY);
        }
    }

    public void pause() {
    }

    public void destroy() {
        prepared = false;
        stateListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean startStreaming() {
        if (!prepared) {
            return false;
        }
        report(StreamingState.CONNECTING);
        report(StreamingState.STREAMING);
        return true;
    }

    /** Reports no state: the screens show their own end page when they stop. */
    public boolean stopStreaming() {
        return prepared;
    }

    /** No camera to switch to: false, as the library answers when the switch can't be made. */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        return false;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    public void setEncodingMirror(boolean mirror) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
    }

    private void report(final StreamingState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state, null);
                }
            }
        });
    }
}
