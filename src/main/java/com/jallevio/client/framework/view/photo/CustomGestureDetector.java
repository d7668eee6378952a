/*
 * Turns raw touch events into drag, fling and scale callbacks on an OnGestureListener.
 * onTouchEvent feeds each event first to a ScaleGestureDetector for pinch scaling, then to
 * handleTouchEvent. That method follows one active pointer, starts a drag once movement passes the
 * touch slop, and on release reports a fling if the tracked velocity is high enough. The active
 * pointer, last position and velocity tracker persist between events, so every event of a gesture
 * must reach the same instance in order.
 */
package com.jallevio.client.framework.view.photo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 拖动、缩放与甩动手势检测.
 *
 */
class CustomGestureDetector {

  public int activePointerId = -1;
  public int activePointerIndex = 0;
  public final ScaleGestureDetector scaleDetector;

  public VelocityTracker velocityTracker;
  public boolean isDragging;

  public float lastX;
  public float lastY;

  public final float touchSlop;
  public final float minFlingVelocity;
  public OnGestureListener listener;

  /**
   * findPointerIndex gives -1 when the active id is absent from the event, and getX with that
   * index throws, so the primary pointer's coordinate is used instead.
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

  public CustomGestureDetector(Context context, OnGestureListener listener) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    touchSlop = configuration.getScaledTouchSlop();
    this.listener = listener;
    ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Non-finite factors are ignored and not consumed; negative ones are consumed but not
        // forwarded.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
          return false;
        }

        if (scaleFactor >= 0) {
          CustomGestureDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        // NO-OP
      }
    };

    scaleDetector = new ScaleGestureDetector(context, mScaleListener);
  }

  /**
   * An IllegalArgumentException from either step is swallowed, and the event still counts as
   * handled.
   */
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      scaleDetector.onTouchEvent(ev);
      return handleTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      // 忽略手势处理中抛出的参数异常
      return true;
    }
  }

  public final boolean handleTouchEvent(MotionEvent ev) {
    // Recomputed on every event because pointer indices shift as fingers go down and up; when no
    // pointer is followed, pointer id 0 is looked up.
    activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = ev.getPointerId(0);

        velocityTracker = VelocityTracker.obtain();
        if (null != velocityTracker) {
          velocityTracker.addMovement(ev);
        }

        lastX = getActiveX(ev);
        lastY = getActiveY(ev);
        isDragging = false;
        break;

      case MotionEvent.ACTION_MOVE: {
        final float x = getActiveX(ev);
        final float y = getActiveY(ev);
        final float dx = x - lastX, dy = y - lastY;

        // lastX and lastY stay at the down point until a drag starts, so distance accumulates:
        // with a slop of 8 px, moves of 6 px on each axis give about 8.49 px and start the drag.
        if (!isDragging) {
          // Use Pythagoras to see if drag length is larger than
          // touch slop
          isDragging = Math.sqrt((dx * dx) + (dy * dy))
                  >= touchSlop;
        }

        if (isDragging) {
          listener.onDrag(dx, dy);
          lastX = x;
          lastY = y;

          if (null != velocityTracker) {
            velocityTracker.addMovement(ev);
          }
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL:
        activePointerId = -1;

        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;

      case MotionEvent.ACTION_UP:
        activePointerId = -1;
        if (isDragging) {
          if (null != velocityTracker) {
            lastX = getActiveX(ev);
            lastY = getActiveY(ev);

            velocityTracker.addMovement(ev);
            // A unit of 1000 gives velocities in pixels per second, the same unit as
            // minFlingVelocity.
            velocityTracker.computeCurrentVelocity(1000);

            final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                    .getYVelocity();

            // Either axis alone can trigger a fling: with vX -1200, vY 300 and a minimum of 150,
            // onFling receives 1200 and -300.
            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
              listener.onFling(lastX, lastY, -vX, -vY);
            }
          }
        }

        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;

      case MotionEvent.ACTION_POINTER_UP: {
        final int pointerIndex = getPointerIndex(ev.getAction());
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
          // When the followed finger lifts, the other of the first two pointers takes over and the
          // last position resets to it, so the next move reports no jump.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = ev.getPointerId(newPointerIndex);
          lastX = ev.getX(newPointerIndex);
          lastY = ev.getY(newPointerIndex);
        }
        break;
      }
      default:
        break;
    }

    return true;
  }

  /**
   * Extracts the pointer index bits of a pointer action; for example, action 0x0106 yields index
   * 1.
   */
  public final int getPointerIndex(int action) {
    return (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
  }

  public boolean isScaling() {
    return scaleDetector.isInProgress();
  }

  public boolean isDragging() {
    return isDragging;
  }

}
