package com.jallevio.client.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * ScreenView
 */
public class ScreenView extends RelativeLayout {
    private float downX;
    private float downY;

    /**
     * ScreenView
     *
     * @param context context
     */
    public ScreenView(Context context) {
        this(context, null);
    }

    /**
     * ScreenView
     *
     * @param context context
     * @param attrs   AttributeSet
     */
    public ScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ScreenView
     *
     * @param context      context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Every MOVE is consumed here and never reaches the children. Once a MOVE or an UP is at least
     * touch slop from the DOWN point on either axis, the children are sent a CANCEL, so children
     * only see the UP of a tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeyondSlop(ev)) {
                    cancelChildren(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isBeyondSlop(ev)) {
                    cancelChildren(ev);
                    return true;
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The slop comparison is inclusive, so a movement of exactly the slop counts as a drag.
     */
    private boolean isBeyondSlop(MotionEvent ev) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(downX - ev.getX()) >= slop || Math.abs(downY - ev.getY()) >= slop;
    }

    private void cancelChildren(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }
}
