/*
 * A Gallery that moves one item per fling by turning the fling into a left or right key press, and
 * that takes touch streams from its children only when the movement is mainly horizontal.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {
    private float startX;
    private float startY;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x2 = e2.getX();
        float x1 = e1.getX();
        // A finger moving right (x2 > x1) maps to DPAD_LEFT; the key press replaces the superclass
        // fling, which is never called.
        int keyCode = x2 > x1 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return false;
    }

    public CustomGallery(Context context) {
        super(context);
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // The down event also goes to this view's own touch handling, so it has a start
                // point if the gesture is intercepted later.
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getX() - startX);
                float moveY = Math.abs(event.getY() - startY);
                // Y轴移动的2倍小于X轴的移动时，当成横向滑动并拦截
                if (moveY * 2 < moveX) {
                    return true;
                } else {
                    return false;
                }
            default:
                break;
        }
        return false;
    }
}
