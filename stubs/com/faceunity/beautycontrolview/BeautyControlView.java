/*
 * An empty panel that ignores setOnFaceUnityControlListener, so no beauty level ever reaches the
 * renderer; FaceUnity's panel passes its slider changes to that listener.
 */
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for FaceUnity's BeautyControlView (beauty filter panel; the filter is not available
 * here): an empty view that keeps the beauty levels the app saves and restores.
 */
public class BeautyControlView extends FrameLayout {
    public static float mFaceBeautyALLBlurLevel = 1.0f;
    public static float mFaceBeautyType = 0.0f;
    public static float mFaceBeautyBlurLevel = 0.7f;
    public static float mFaceBeautyColorLevel = 0.5f;
    public static float mFaceBeautyRedLevel = 0.5f;
    public static float mBrightEyesLevel = 1000.7f;
    public static float mBeautyTeethLevel = 1000.7f;
    public static float mFaceBeautyFaceShape = 4.0f;
    public static float mFaceBeautyEnlargeEye = 0.4f;
    public static float mFaceBeautyCheekThin = 0.4f;
    public static float mFaceBeautyEnlargeEye_old = 0.4f;
    public static float mFaceBeautyCheekThin_old = 0.4f;
    public static float mChinLevel = 0.3f;
    public static float mForeheadLevel = 0.3f;
    public static float mThinNoseLevel = 0.5f;
    public static float mMouthShape = 0.4f;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFaceUnityControlListener(FURenderer listener) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
