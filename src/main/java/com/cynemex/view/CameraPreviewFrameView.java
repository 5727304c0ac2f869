/*
 * When a Listener is set, onTouchEvent feeds every event to a ScaleGestureDetector and a
 * GestureDetector; otherwise GLSurfaceView handles the touch itself. Taps go to onSingleTapUp.
 * Pinches update a running scaleFactor that is passed to onZoomValueChanged. The listener's return
 * value becomes the result of each detector callback.
 */
package com.cynemex.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The camera preview surface of the streaming pages. Its Listener hears single taps (to focus)
 * and pinch zooms, as a zoom factor that grows while the fingers spread.
 */
public class CameraPreviewFrameView extends GLSurfaceView {
    private Listener mListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float scaleFactor = 1.0f;

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mListener != null && mListener.onSingleTapUp(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor builds up across gestures, is never reset, and cannot go below 1.
                // From 1.5, a pinch step of 0.5 gives 0.75, which is raised to 1.0.
                scaleFactor = Math.max(1.0f, scaleFactor * detector.getScaleFactor());
                return mListener != null && mListener.onZoomValueChanged(scaleFactor);
            }
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so the later move and up events also reach the
        // detectors.
        return true;
    }

    public interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }
}
