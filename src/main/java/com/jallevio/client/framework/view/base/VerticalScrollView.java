/*
 * A ScrollView that decides, for each single-finger gesture, whether to take over the drag. The
 * first move past the touch slop decides it: vertical travel claims the gesture for scrolling,
 * while horizontal travel leaves it to the child views until the next down event. touchState keeps
 * that decision between move events and is reset on down and up.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;

import unnamed.LogManager;

public class VerticalScrollView extends ScrollView
{
    // 0: undecided, 1: horizontal drag, 2: vertical drag
    public int touchState = 0;
    
    public float downX;
    
    public float downY;
    
    /**
     * The platform's scaled touch slop in pixels. It stays 0 when the context is null, so then any
     * movement decides the gesture.
     */
    public int touchSlop;
    
    public VerticalScrollView(Context context)
    {
        super(context);
        initTouchSlop(context);
    }
    
    public VerticalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTouchSlop(context);
    }
    
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs ,defStyle);
        initTouchSlop(context);
    }
    
    public final void initTouchSlop(Context context)
    {
        if (null != context)
        {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
    }

    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        final float xDiff;
        final float yDiff;
        
        // Events with more than one pointer skip this logic and go straight to ScrollView.
        if (MotionEventCompat.getPointerCount(ev) == 1) {
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    touchState = 0;
                    downY = ev.getY();
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xDiff = Math.abs(ev.getX() - downX);
                    yDiff = Math.abs(ev.getY() - downY);
                    // A gesture already judged horizontal is never intercepted, so the children
                    // keep it until the next down event.
                    if (touchState == 1)
                    {
                        return false;
                    }
                    else if (touchState == 0)
                    {
                        // Vertical travel is checked first. For example, with a slop of 8, a move
                        // of 10 down and 20 sideways counts as vertical and is intercepted.
                        if (yDiff > touchSlop)
                        {
                            touchState = 2;
                            return true;
                        }
                        else if (xDiff > touchSlop)
                        {
                            touchState = 1;
                            return false;
                        }
                    }
                    else
                    {
                        LogManager.LogFacade.logError("", "");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchState = 0;
                    break;
            }
        }
        
        // Down, up, undecided moves and moves after a vertical decision all fall through to
        // ScrollView's own interception.
        return super.onInterceptTouchEvent(ev);
    }
}
