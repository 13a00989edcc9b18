/*
 * Tracks two pointers chosen from a multi-touch stream and reports begin, update and end of a
 * two-finger gesture to a GestureCallback. onTouchEvent keeps the primary and secondary pointer
 * ids plus owned copies of a start event and the last event. From these, updateVectors recomputes
 * the vector between the pointers, its value at the start event, the midpoint focus, the elapsed
 * time and the summed pressures. Span and scale factor are derived lazily and cached until the
 * next update. When the listener's update returns true, the start event becomes the current event;
 * otherwise measurements stay relative to the gesture's start.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.MotionEvent;
import android.view.View;

public class TwoFingerGestureDetector {
    /**
     * -1 marks a cached value as not yet computed; this works because lengths and their ratio are
     * never negative.
     */
    private float cachedScaleFactor;
    private float cachedSpan;
    private float cachedStartSpan;
    /**
     * Set when either tracked pointer is missing from the start or current event. After that,
     * every event is ignored until the next ACTION_DOWN.
     */
    private boolean ended;
    private float focusX;
    private float focusY;
    private boolean inProgress;
    private final GestureCallback listener;
    /**
     * Copy of the event that current measurements are relative to. It is owned here and recycled
     * whenever it is replaced or reset.
     */
    private MotionEvent startEvent;
    private Vector2D vector = new Vector2D();
    private float vectorX;
    private float vectorY;
    /**
     * Milliseconds between the start event and the latest update.
     */
    public long timeDelta;
    private MotionEvent lastEvent;

    private float startVectorX;
    private float startVectorY;

    /**
     * These are pointer ids, not indexes, and -1 means unset. Indexes are looked up again per
     * event because a pointer's index can change between events while its id stays the same.
     */
    private int primaryPointerId;
    private int secondaryPointerId;

    /**
     * Chooses which earlier pointer stays primary when a new pointer lands mid-gesture: the old
     * primary if true, the old secondary if false.
     */
    private boolean primaryIsFirst;
    /**
     * Summed pressure of both pointers now and at the start event, compared to skip updates while
     * pressure drops.
     */
    private float pressureSum;
    private float startPressureSum;

    /**
     * Return values matter: begin's result becomes inProgress, and update returning true rebases
     * measurements onto the current event.
     */
    public interface GestureCallback {
        boolean onGestureBegin(View view, TwoFingerGestureDetector twoFingerGestureDetector);

        boolean onGestureUpdate(View view, TwoFingerGestureDetector twoFingerGestureDetector);

        void onGestureEnd(View view, TwoFingerGestureDetector twoFingerGestureDetector);
    }

    /**
     * Supplies an empty onGestureEnd, so listeners only need begin and update.
     */
    public static abstract class GestureListenerAdapter implements GestureCallback {
        @Override
        public void onGestureEnd(View view, TwoFingerGestureDetector detector) {
        }
    }

    public TwoFingerGestureDetector(GestureCallback listener) {
        this.listener = listener;
    }

    /**
     * Recomputes every measurement from the start event and the given event. If either tracked id
     * is absent from either event, it marks the detector ended, calls onGestureEnd only if a
     * gesture was running, and leaves the vector at zero.
     */
    private void updateVectors(View view, MotionEvent current) {

        if (this.lastEvent != null) {
            // Obtained MotionEvents come from a pool, so the old copy is recycled before a new one
            // is taken.
            this.lastEvent.recycle();
        }
        this.lastEvent = MotionEvent.obtain(current);

        // Invalidating the caches makes the span and scale getters recompute from the new vectors.
        this.cachedSpan = -1.0f;
        this.cachedStartSpan = -1.0f;
        this.cachedScaleFactor = -1.0f;
        this.vector.set(0.0f, 0.0f);

        MotionEvent first = this.startEvent;

        int f0 = first.findPointerIndex(primaryPointerId);
        int f1 = first.findPointerIndex(secondaryPointerId);
        int s0 = current.findPointerIndex(primaryPointerId);
        int s1 = current.findPointerIndex(secondaryPointerId);

        if (f0 < 0 || f1 < 0 || s0 < 0 || s1 < 0) {
            this.ended = true;
            if (this.inProgress) {
                this.listener.onGestureEnd(view, this);
                return;
            }
            return;
        }

        float pfx0 = first.getX(f0);
        float pfy0 = first.getY(f0);
        float pfx1 = first.getX(f1);
        float pfy1 = first.getY(f1);

        float psx0 = current.getX(s0);
        float psy0 = current.getY(s0);
        float psx1 = current.getX(s1);
        float psy1 = current.getY(s1);

        // Points from the primary to the secondary pointer. Example: primary at (100,200) and
        // secondary at (300,200) give the vector (200,0) and the focus (200,200).
        this.vector.set(psx1 - psx0, psy1 - psy0);
        this.startVectorX = pfx1 - pfx0;
        this.startVectorY = pfy1 - pfy0;
        this.vectorX = psx1 - psx0;
        this.vectorY = psy1 - psy0;
        this.focusX = (psx0 + (this.vectorX * 0.5f)) - 0.0f;
        this.focusY = (psy0 + (this.vectorY * 0.5f)) - 0.0f;
        this.timeDelta = current.getEventTime() - first.getEventTime();

        this.pressureSum = current.getPressure(s0) + current.getPressure(s1);
        this.startPressureSum = first.getPressure(f0) + first.getPressure(f1);
    }

    /**
     * Recycles both owned events and clears progress, pointer ids and ended. primaryIsFirst is
     * left as it was.
     */
    private void resetState() {
        if (this.startEvent != null) {
            this.startEvent.recycle();
            this.startEvent = null;
        }
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
            this.lastEvent = null;
        }
        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.ended = false;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();

        // ACTION_DOWN starts a new stream, so leftover state, including ended, is cleared before
        // anything else.
        if (action == MotionEvent.ACTION_DOWN) {
            resetState();
        }

        if (this.ended) {
            return false;
        }
        if (this.inProgress) {
            int index;
            int newPointerIndex;
            int newSecondaryPrevIndex;
            switch (action) {
                // The last pointer lifting ends tracking without calling onGestureEnd.
                case MotionEvent.ACTION_UP:
                    resetState();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateVectors(view, event);
                    // skip the update while the combined pressure is at most 67% of the start pressure
                    if (!(this.pressureSum / this.startPressureSum <= 0.67f) && this.listener.onGestureUpdate(view, this)) {
                        // The listener accepted this update, so the start event becomes this move.
                        // Example: spans 100 then 150 give scale 1.5; after rebasing, a next span
                        // of 165 gives 1.1.
                        this.startEvent.recycle();
                        this.startEvent = MotionEvent.obtain(event);
                        break;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.listener.onGestureEnd(view, this);
                    resetState();
                    break;
                // A further pointer restarts the gesture: the current gesture ends, and a new one
                // begins between one kept earlier pointer and the new pointer.
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.listener.onGestureEnd(view, this);

                    // Saved before resetState clears both ids to -1.
                    int prevPrimary = this.primaryPointerId;
                    int prevSecondary = this.secondaryPointerId;

                    resetState();

                    this.startEvent = MotionEvent.obtain(event);
                    this.primaryPointerId = this.primaryIsFirst ? prevPrimary : prevSecondary;
                    this.secondaryPointerId = event.getPointerId(event.getActionIndex());
                    this.primaryIsFirst = false;

                    // If the kept pointer is gone or equals the new one, the first pointer other
                    // than the new one becomes primary.
                    if (event.findPointerIndex(this.primaryPointerId) < 0 || this.primaryPointerId == this.secondaryPointerId) {
                        this.primaryPointerId = event.getPointerId(findNewPointerIndex(event, this.secondaryPointerId, -1));
                    }

                    updateVectors(view, event);
                    // If begin returns false, later events take the not-in-progress branch.
                    this.inProgress = this.listener.onGestureBegin(view, this);
                    break;
                // A tracked pointer lifting while more than two are down hands its role to another
                // pointer and restarts the gesture. With two or fewer down, or with no replacement
                // available, the gesture ends.
                case MotionEvent.ACTION_POINTER_UP:
                    int pointerCount = event.getPointerCount();
                    index = event.getActionIndex();
                    int actionPointerId = event.getPointerId(index);

                    boolean gestureEnded = false;
                    if (pointerCount > 2) {
                        if (actionPointerId == this.primaryPointerId) {
                            // The replacement is the first index that is neither the lifting
                            // pointer nor the other tracked pointer.
                            newPointerIndex = findNewPointerIndex(event, this.secondaryPointerId, index);
                            if (newPointerIndex >= 0) {
                                this.listener.onGestureEnd(view, this);
                                this.primaryPointerId = event.getPointerId(newPointerIndex);
                                this.primaryIsFirst = true;
                                this.startEvent.recycle();
                                this.startEvent = MotionEvent.obtain(event);
                                updateVectors(view, event);
                                this.inProgress = this.listener.onGestureBegin(view, this);
                            } else {
                                gestureEnded = true;
                            }
                        } else if (actionPointerId == this.secondaryPointerId) {
                            newSecondaryPrevIndex = findNewPointerIndex(event, this.primaryPointerId, index);
                            if (newSecondaryPrevIndex >= 0) {
                                this.listener.onGestureEnd(view, this);
                                this.secondaryPointerId = event.getPointerId(newSecondaryPrevIndex);
                                this.primaryIsFirst = false;
                                this.startEvent.recycle();
                                this.startEvent = MotionEvent.obtain(event);
                                updateVectors(view, event);
                                this.inProgress = this.listener.onGestureBegin(view, this);
                            } else {
                                gestureEnded = true;
                            }
                        }

                        // Runs in every case with more than two pointers, including when an
                        // untracked pointer lifts, rebasing the start event onto this event.
                        this.startEvent.recycle();
                        this.startEvent = MotionEvent.obtain(event);
                        updateVectors(view, event);
                    } else {
                        gestureEnded = true;
                    }
                    // The lifting pointer is still present in an ACTION_POINTER_UP event, so
                    // updateVectors succeeds here. The focus is then overwritten with the position
                    // of the finger that stays down before onGestureEnd is called.
                    if (gestureEnded) {
                        updateVectors(view, event);

                        // Here newPointerIndex holds the id of the tracked pointer that stays
                        // down, and newSecondaryPrevIndex holds its index in this event.
                        newPointerIndex = actionPointerId == this.primaryPointerId ? this.secondaryPointerId : this.primaryPointerId;
                        newSecondaryPrevIndex = event.findPointerIndex(newPointerIndex);
                        this.focusX = event.getX(newSecondaryPrevIndex);
                        this.focusY = event.getY(newSecondaryPrevIndex);

                        this.listener.onGestureEnd(view, this);
                        resetState();

                        // Set after resetState, which would otherwise clear it, so a later second
                        // pointer pairs with the finger still down.
                        this.primaryPointerId = newPointerIndex;
                        this.primaryIsFirst = true;
                    }
                    break;
            }
        } else if (action != MotionEvent.ACTION_DOWN) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    resetState();
                    break;
                // A second pointer starts a gesture. The earlier primary is reused if it is still
                // down and is not the new pointer; otherwise the first other pointer is taken.
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (this.startEvent != null) {
                        this.startEvent.recycle();
                    }
                    this.startEvent = MotionEvent.obtain(event);
                    // updateVectors then measures against this same event, so the vector equals
                    // the start vector and the scale factor is 1.
                    this.timeDelta = 0;

                    int index = event.getActionIndex();
                    int primary = event.findPointerIndex(this.primaryPointerId);
                    this.secondaryPointerId = event.getPointerId(index);
                    if (primary < 0 || primary == index) {
                        this.primaryPointerId = event.getPointerId(findNewPointerIndex(event, this.secondaryPointerId, -1));
                    }
                    this.primaryIsFirst = false;

                    updateVectors(view, event);
                    this.inProgress = this.listener.onGestureBegin(view, this);
                    break;
            }
        } else {
            // The first finger down becomes primary.
            this.primaryPointerId = event.getPointerId(0);
            this.primaryIsFirst = true;
        }
        return true;
    }

    /**
     * Returns the lowest pointer index that is neither ignoredIndex1 nor the current index of
     * ignoredId0, or -1 if there is none; passing -1 as ignoredIndex1 skips only the id. Example:
     * with three pointers, ignoredId0 at index 0 and ignoredIndex1 set to 1, the result is 2.
     */
    private int findNewPointerIndex(MotionEvent event, int ignoredId0, int ignoredIndex1) {
        int numPointers = event.getPointerCount();

        int ignoredIndex0 = event.findPointerIndex(ignoredId0);

        for (int i = 0; i < numPointers; i++) {
            if (i == ignoredIndex1 || i == ignoredIndex0) {
                continue;
            }
            return i;
        }

        return -1;
    }

    public float getFocusX() {
        return this.focusX;
    }

    public float getFocusY() {
        return this.focusY;
    }

    /**
     * Length of the current vector, computed once per update; for example, (30,40) gives 50.
     */
    public float getCurrentSpan() {
        if (this.cachedSpan == -1.0f) {
            float x = this.vectorX;
            float y = this.vectorY;
            this.cachedSpan = (float) Math.sqrt(((x * x) + (y * y)));
        }
        return this.cachedSpan;
    }

    public float getStartSpan() {
        if (this.cachedStartSpan == -1.0f) {
            this.cachedStartSpan = (float) Math.sqrt(((this.startVectorX * this.startVectorX) + (this.startVectorY * this.startVectorY)));
        }
        return this.cachedStartSpan;
    }

    /**
     * Current span divided by start span; 150 over 100 gives 1.5.
     */
    public float getScaleFactor() {
        if (this.cachedScaleFactor == -1.0f) {
            this.cachedScaleFactor = getCurrentSpan() / getStartSpan();
        }
        return this.cachedScaleFactor;
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    /**
     * Returns the detector's own instance, so a caller that changes it, as angleBetween does,
     * alters it until the next updateVectors.
     */
    public Vector2D getVector() {
        return this.vector;
    }
}
