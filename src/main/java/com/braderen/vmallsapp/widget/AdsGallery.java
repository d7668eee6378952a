/*
 * Extends the framework Gallery so that a fling moves exactly one item, by turning the fling into
 * a left or right D-pad key press, and reports touch down and release to an optional listener. The
 * constructors put a gesture detector into Gallery's private detector field, so Gallery's touch
 * handling calls back into this class's onFling. Every touch is claimed for the gallery itself,
 * and setIsMoveEnabled can swallow drag moves before Gallery sees them.
 */
package com.braderen.vmallsapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.lang.reflect.Field;

/**
 * Gallery扩展类，将fling手势转换为按键翻页
 *
 */
public class AdsGallery extends Gallery {
    private boolean attached = false;
    private final String className = getClass().getName();
    private OnTouchStateListener listener;
    private boolean moveEnabled = false;

    /**
     * 轮播触摸状态监听
     */
    public interface OnTouchStateListener {
        /**
         * 轮播触摸状态改变
         *
         * @param touching
         */
        void onTouchStateChanged(boolean touching);
    }

    public AdsGallery(Context context) {
        super(context);
        hookGestureDetector();
    }

    public AdsGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        hookGestureDetector();
    }

    public AdsGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hookGestureDetector();
    }

    /**
     * Uses reflection on the direct superclass of the runtime class to set the private
     * mGestureDetector field to a detector whose listener is this view. A field that already holds
     * a detector is left alone, and lookup or access exceptions are swallowed, which leaves
     * Gallery's own gesture handling in place.
     */
    private void hookGestureDetector() {
        try {
            Field gd_field = getClass().getSuperclass().getDeclaredField(
                    "mGestureDetector");
            gd_field.setAccessible(true);
            // No need to re-attach if there's already some gd
            if (gd_field.get(this)!=null) return;
            gd_field.set(this, new android.view.GestureDetector(getContext(), this));
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Compares horizontal positions only: start x=100 and end x=300 gives true, and equal
     * positions count as not right.
     */
    private boolean isFlingRight(MotionEvent start, MotionEvent end) {
        float diffX = start.getX();
        float movedX = end.getX();

        if (movedX > diffX) {
            return true;
        } else {
            return false;
        }

    }

    public void setTouchStateListener(OnTouchStateListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        if (getCount() > 1) {
            // A rightward finger swipe sends D-pad left, stepping to the previous item; any other
            // direction steps to the next item.
            int dir = (isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
                    : KeyEvent.KEYCODE_DPAD_RIGHT);
            int kc = dir;
            onKeyDown(kc, null);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch sequence to this view's onTouchEvent instead of to the
        // child item views.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // While moveEnabled is true, drag moves are consumed here and never reach Gallery, so
        // items do not follow the finger; down, up and cancel still pass through.
        if (moveEnabled && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onTouchStateChanged(true);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onTouchStateChanged(false);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onTouchStateChanged(false);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置轮播是否可移动
     *
     * @param moveEnabled
     */
    public void setIsMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

}
