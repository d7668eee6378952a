/*
 * Feeds each touch event first to a platform scale detector and then to its own single-pointer
 * tracker. The tracker turns movement past the touch slop into drag deltas and a fast release into
 * a fling, and reports both to the callback. The active pointer id and index, the last position,
 * the dragging flag and the velocity tracker carry over between events: a down starts a gesture,
 * moves update it, and up or cancel end it and release the tracker. Scale changes come from the
 * scale detector's listener.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 *   Detects drag, fling and scale gestures and forwards them to a callback.
 */
public class MoveGestureDetector {
    /**
     * Distance in pixels a pointer must move from the last position before a drag starts, taken
     * from the platform view configuration.
     */
    public final float touchSlop;
    public final float minFlingVelocity;
    public GestureCallback listener;

    /**
     * Obtained on each down and recycled on up or cancel, so it is null before the first down and
     * after a gesture ends.
     */
    public VelocityTracker velocityTracker;
    public boolean dragging;

    /**
     * The position the last reported drag was measured from. It advances only once dragging, so
     * before the slop is crossed dx and dy measure from the down point.
     */
    public float lastX;
    public float lastY;

    public final ScaleGestureDetector scaleDetector;

    /**
     * Id of the tracked pointer. activePointerIndex is its index in the current event and is
     * recomputed at the start and end of every handled event.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public MoveGestureDetector(Context context, GestureCallback listener) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        this.minFlingVelocity = config.getScaledMinimumFlingVelocity();
        this.touchSlop = config.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor is skipped. Returning false tells the platform detector
                // the change was not consumed, so it keeps measuring from the previous span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                // Only non-negative factors reach the callback, together with the gesture's focus
                // point.
                if (scaleFactor >= 0) {
                    MoveGestureDetector.this.listener.onScale(scaleFactor,
                            detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Accepting every begin lets each pinch go on to onScale.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

        };

        ScaleGestureDetector sgd = new ScaleGestureDetector(context, onScaleGestureListener);

        this.scaleDetector = sgd;
    }

    /**
     * If the stored index is invalid for this event, such as -1 when findPointerIndex found no
     * match, getX throws and the primary pointer's X is used instead.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        try{
            // The scale detector sees every event first. An IllegalArgumentException from either
            // step is swallowed, and the event is still reported as consumed.
            scaleDetector.onTouchEvent(event);
            return this.handleTouchEvent(event);
        }catch(IllegalArgumentException e){
            return true;
        }
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        // Resolves the tracked pointer to its index in this event, falling back to pointer id 0
        // when none is tracked. The result is -1 if that id is absent.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture tracks the first pointer and resets the start point and the
                // dragging flag.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();

                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getActiveX(event);
                lastY = getActiveY(event);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX, dy = y - lastY;

                // Example: with a touch slop of 8, a move of dx 6 and dy 8 gives a distance of 10,
                // so dragging starts and the whole 6, 8 is reported as the first drag.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    // The last position advances only after reporting, so each onDrag carries the
                    // delta since the previous reported move.
                    lastX = x;
                    lastY = y;

                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Cancel ends tracking without any fling.
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (dragging) {
                    if (velocityTracker != null) {

                        // The release position becomes the fling origin.
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);


                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(event);
                        // A unit of 1000 makes the velocities pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is at least minVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // A fling fires when either axis speed reaches the minimum. Velocities
                            // are negated before being passed, so a rightward release at 1200 px/s
                            // arrives as -1200.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer is packed into the action bits.
                final int pointerIndex = getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new active
                    // pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
        }

        // Recomputed after the switch because the active id may have changed above.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);

        return true;
    }

    /**
     * Example: action 0x0106, pointer up for index 1, masked with 0xff00 and shifted by 8 gives
     * index 1.
     */
    public final int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * True while the platform scale detector is in the middle of a pinch.
     */
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}
