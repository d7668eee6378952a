/*
 * A web view that reports its full content height and decides per touch whether ancestors may take
 * the gesture. On each touch it reads whether its grandparent, if a SlideScrollView, has dragging
 * enabled, and keeps the last value otherwise. A single finger blocks interception by the
 * great-grandparent on down and up, and releases it when moving downward with dragging enabled.
 * Multi-finger touches block interception by the grandparent instead.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;

import com.jallevio.client.framework.view.SlideScrollView;
import com.jallevio.client.framework.view.base.JallevioWebView;

import o.DebugLog;

public class NoScrollWebView extends JallevioWebView {
    /**
     * Y of the last single-finger down; moves measure their offset from it.
     */
    public float onTouchEventStartY;

    /**
     * Starts true and stays at its last value when the grandparent is not a SlideScrollView.
     */
    private boolean burfDragRun = true;

    public NoScrollWebView(Context context) {
        super(context);
        DebugLog.logger.print("NoScrollWebView", "NoScrollWebView");
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DebugLog.logger.print("NoScrollWebView", "NoScrollWebView");
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        DebugLog.logger.print("NoScrollWebView", "NoScrollWebView");
    }

    protected void onMeasure(int i, int i2) {
        // An AT_MOST spec with a very large size lets the page measure to its whole content height
        // instead of the height the parent offered.
        super.onMeasure(i,
                MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        DebugLog.logger.print("NoScrollWebView", "onTouchEvent ");
        ViewParent vp = getParent().getParent();
        if (vp instanceof SlideScrollView) {
            burfDragRun = ((SlideScrollView) vp).isDragEnabled();
        }
        switch (MotionEventCompat.getPointerCount(motionEvent)) {
            case 1:
                boolean isScroll = true;
                switch (motionEvent.getAction()) {
                    case 0:
                        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        onTouchEventStartY = motionEvent.getY();
                        break;
                    case 1:
                        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case 2:
                        // Y grew since the down, so the finger moves down the screen; with
                        // dragging enabled the ancestor may take over.
                        if (motionEvent.getY() - onTouchEventStartY > 0.0f && burfDragRun) {
                            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Only a move with zero vertical offset stays a scroll; down, up and other
                        // actions keep true.
                        isScroll = (motionEvent.getY() - onTouchEventStartY == 0.0f);
                        break;
                }
                // With dragging disabled, a start at 200 and move to 150 gives isScroll false, so
                // the event is refused and the page does not scroll.
                if (isScroll || burfDragRun) {
                    return super.onTouchEvent(motionEvent);
                }
                return false;
            default:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(motionEvent);
    }
}
