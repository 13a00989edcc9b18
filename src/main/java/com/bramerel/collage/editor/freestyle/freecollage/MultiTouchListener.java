/*
 * Makes a view draggable, pinch-scalable and rotatable. Each touch first goes to a
 * TwoFingerGestureDetector, whose TransformGestureListener turns two-finger changes into a
 * TransformParams set that applyTransform applies. Single-finger moves are handled here by
 * translateBy, but only while no two-finger gesture is in progress. Each handled touch also brings
 * the view to the front and stores its image view and bitmap in freeEditActivity's static
 * selection fields. For that, the view must be a RelativeLayout whose child 1 is an ImageView
 * showing a BitmapDrawable or a RoundedBitmapDrawable.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Id of the pointer that single-finger drags follow; -1 means no pointer is tracked.
     */
    private int activePointerId = -1;
    public boolean rotationEnabled = true;
    public float maxScale = 10.0f;
    private TwoFingerGestureDetector gestureDetector;
    /**
     * Not refreshed on ACTION_MOVE. Coordinates are local to the view, which moves with the
     * finger, so the current position minus the down position already gives the step since the
     * last move.
     */
    private float lastTouchX;
    private float lastTouchY;
    public float minScale = 0.5f;
    public boolean scalingEnabled = true;
    public boolean translationEnabled = true;

    /**
     * Turns each two-finger update into one TransformParams. It returns false from update, so the
     * detector keeps its start event and spans and vectors stay measured against the gesture's
     * start.
     */
    private class TransformGestureListener extends TwoFingerGestureDetector.GestureListenerAdapter {
        private float lastFocusX;
        private float lastFocusY;
        private Vector2D lastVector;

        private TransformGestureListener() {
            this.lastVector = new Vector2D();
        }

        @Override
        public boolean onGestureBegin(View view, TwoFingerGestureDetector detector) {
            this.lastFocusX = detector.getFocusX();
            this.lastFocusY = detector.getFocusY();
            this.lastVector.set(detector.getVector());
            return true;
        }

        @Override
        public boolean onGestureUpdate(View view, TwoFingerGestureDetector detector) {
            TransformParams transformParams = new TransformParams();
            transformParams.pivotX = this.lastFocusX;
            transformParams.pivotY = this.lastFocusY;
            transformParams.minScale = MultiTouchListener.this.minScale;
            transformParams.maxScale = MultiTouchListener.this.maxScale;
            float f;
            // Each disabled transform falls back to its identity value: scale 1, rotation 0,
            // translation 0.
            if (MultiTouchListener.this.scalingEnabled) {
                f = detector.getScaleFactor();
            } else {
                f = 1.0f;
            }
            transformParams.scaleFactor = f;
            if (MultiTouchListener.this.rotationEnabled) {
                // angleBetween normalizes both vectors in place, including the detector's own
                // vector object.
                f = Vector2D.angleBetween(this.lastVector, detector.getVector());
            } else {
                f = 0.0f;
            }
            transformParams.rotationDelta = f;
            if (MultiTouchListener.this.translationEnabled) {
                // Focus delta is measured from the focus recorded at gesture begin, not from the
                // previous update.
                f = detector.getFocusX() - this.lastFocusX;
            } else {
                f = 0.0f;
            }
            transformParams.translateX = f;
            if (MultiTouchListener.this.translationEnabled) {
                f = detector.getFocusY() - this.lastFocusY;
            } else {
                f = 0.0f;
            }
            transformParams.translateY = f;
            MultiTouchListener.applyTransform(view, transformParams);
            return false;
        }
    }

    /**
     * Holds one transform step: the pivot, a scale factor with its bounds, a rotation delta in
     * degrees and a translation.
     */
    private class TransformParams {
        public float maxScale;
        public float minScale;
        public float pivotX;
        public float pivotY;
        public float rotationDelta;
        public float scaleFactor;
        public float translateX;
        public float translateY;

        private TransformParams() {
        }
    }

    public MultiTouchListener() {
        this.gestureDetector = new TwoFingerGestureDetector(new TransformGestureListener());
    }

    /**
     * Feeds the detector first, so the two-finger state is current before the drag logic checks
     * isInProgress. Always returns true to keep receiving the rest of the event stream.
     */
    public boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(view, event);
        // With translation off, nothing below runs: no bring-to-front, no selection update and no
        // drag.
        if (!this.translationEnabled) {
            return true;
        }
        view.bringToFront();
        // Requires the view to be a RelativeLayout with an ImageView at child index 1; any other
        // layout throws ClassCastException.
        freeEditActivity.selectedImageView = (ImageView) ((RelativeLayout) view).getChildAt(1);
        // The two drawable kinds share no common type exposing getBitmap, so each is cast
        // separately; any other drawable type throws.
        if (freeEditActivity.selectedImageView.getDrawable() instanceof RoundedBitmapDrawable) {
            freeEditActivity.cropBitmap = ((RoundedBitmapDrawable) freeEditActivity.selectedImageView.getDrawable()).getBitmap();
        } else {
            freeEditActivity.cropBitmap = ((BitmapDrawable) freeEditActivity.selectedImageView.getDrawable()).getBitmap();
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                this.activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Skips the move when the tracked pointer is no longer part of the event.
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    float currentX = event.getX(pointerIndex);
                    float currentY = event.getY(pointerIndex);
                    // Dragging is suppressed while the detector runs a two-finger gesture, so a
                    // drag is not mixed into its transform.
                    if (!this.gestureDetector.isInProgress()) {
                        translateBy(view, currentX - this.lastTouchX, currentY - this.lastTouchY);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // ACTION_POINTER_INDEX_MASK keeps bits 8 to 15 of the action, so shifting by 8
                // yields the lifted pointer's index; for example, action 0x0106 gives index 1.
                int pointerIndex2 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 8;
                if (event.getPointerId(pointerIndex2) == this.activePointerId) {
                    // When the tracked pointer lifts, tracking moves to index 0, or to 1 if index
                    // 0 lifted. The anchor resets to that pointer so the drag does not jump.
                    int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                    this.lastTouchX = event.getX(newPointerIndex);
                    this.lastTouchY = event.getY(newPointerIndex);
                    this.activePointerId = event.getPointerId(newPointerIndex);
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Applies one step in a fixed order: first the pivot, so scale and rotation happen around the
     * focus; then translation; then clamped scale and normalized rotation. Example: current scale
     * 4 with factor 3 gives 12, clamped to maxScale 10; factor 0.1 gives 0.4, raised to minScale
     * 0.5.
     */
    private static void applyTransform(View view, TransformParams params) {
        setPivot(view, params.pivotX, params.pivotY);
        translateBy(view, params.translateX, params.translateY);
        float scale = view.getScaleX() * params.scaleFactor;
        float scale2 = Math.max(params.minScale, Math.min(params.maxScale, scale));
        view.setScaleX(scale2);
        view.setScaleY(scale2);
        view.setRotation(normalizeAngle(view.getRotation() + params.rotationDelta));
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation, turning a delta
     * measured in the view's local coordinates into a parent-space offset. For example, at scale 2
     * with no rotation, dx 5 adds 10 to translationX.
     */
    private static void translateBy(View view, float dx, float dy) {
        float[] point = new float[]{dx, dy};
        view.getMatrix().mapVectors(point);
        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);
    }

    // moves the pivot and shifts the translation so the view stays where it is on screen
    private static void setPivot(View view, float pivotX, float pivotY) {
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            // The local origin is mapped to parent space before and after the pivot change. The
            // difference is the shift caused by the pivot change alone, and it is subtracted from
            // the translation.
            float[] prevPoint = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] currPoint = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);
            float dx = currPoint[0] - prevPoint[0];
            float dy = currPoint[1] - prevPoint[1];
            view.setTranslationX(view.getTranslationX() - dx);
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }

    /**
     * Brings a sum of two angles back into the range -180 to 180. One ±360 step handles any sum up
     * to ±540; for example, 170 + 30 = 200 becomes -160.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180.0f) {
            return angle - 360.0f;
        }
        if (angle < -180.0f) {
            return angle + 360.0f;
        }
        return angle;
    }
}
