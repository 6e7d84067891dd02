/*
 * Feeds every touch on a view to a scale detector and, while no pinch is in progress, to a gesture
 * detector. It reports single taps, double taps, long presses and pinch scale factors to one
 * Callback. Until setGestureCallback is called, gestures are recognised but dropped.
 */
package com.valmelor.android.camera.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/** Turns touches on the camera preview into tap, double-tap, long-press and pinch callbacks. */
public class CameraXPreviewViewTouchListener implements View.OnTouchListener {

    /**
     * Positions are raw screen coordinates, not view-relative ones; scaleFactor is the change
     * since the previous scale event, for example 1.1 when the finger span grows by 10%.
     */
    public interface Callback {
        void onSingleTap(float rawX, float rawY);

        void onDoubleTap(float rawX, float rawY);

        void onLongPress(float rawX, float rawY);

        void onScale(float scaleFactor);
    }

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private Callback callback;

    public CameraXPreviewViewTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    callback.onSingleTap(e.getRawX(), e.getRawY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback != null) {
                    callback.onDoubleTap(e.getRawX(), e.getRawY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (callback != null) {
                    callback.onLongPress(e.getRawX(), e.getRawY());
                }
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (callback != null) {
                            callback.onScale(detector.getScaleFactor());
                        }
                        return true;
                    }
                });
    }

    /**
     * Replaces any earlier callback; null turns the reports off.
     */
    public void setGestureCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps a two-finger gesture from also being
        // read as a tap or a long press.
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every touch, so the view's own touch handling does not receive
        // these events.
        return true;
    }
}
