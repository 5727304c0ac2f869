/*
 * Both draw methods return the input texture unchanged, where FaceUnity's FURenderer returns a new
 * texture with the filter applied.
 */
package com.faceunity.beautycontrolview;

import android.content.Context;

/**
 * Stand-in for FaceUnity's FURenderer (beauty filter, native library not available here): the
 * camera texture passes through unchanged.
 */
public class FURenderer {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder inputTextureType(int inputTextureType) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }

    public void loadItems() {
    }

    public void destroyItems() {
    }

    public void setCurrentCameraType(int cameraType) {
    }

    public void onCameraChange(int cameraType, int inputImageOrientation) {
    }

    public int onDrawFrameDoubleInput(byte[] img, int tex, int w, int h) {
        return tex;
    }

    public int onDrawFrameDoubleInput(byte[] img, int tex, int w, int h, byte[] readBackImg, int readBackW, int readBackH) {
        return tex;
    }
}
