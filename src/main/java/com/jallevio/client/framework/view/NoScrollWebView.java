/*
 * Web view that grows to the full height of its content instead of scrolling, and shares vertical
 * drags with its ancestors. With interception on, it keeps single-finger touches itself but lets
 * its third ancestor take a downward drag when the SlideScrollView two levels up is at its top, so
 * a pull-to-refresh parent can react. Multi-finger touches always keep the view two levels up from
 * intercepting.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.jallevio.client.framework.view.base.JallevioWebView;

import unnamed.LogManager;

/**
 * 根据内容调整高度，不滚动的WebView，如果父控件为带有下拉刷新的ScrollView，需要拦截WebView滚动事件
 *
 */
public class NoScrollWebView extends JallevioWebView {
    /**
     * Starts as true and keeps its last value when the view two levels up is not a
     * SlideScrollView.
     */
    public boolean scrollableParent = true;
    public float lastTouchY;
    public boolean interceptTouchEvent = true;

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度不受限制，按内容展开
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a measure spec,
        // so AT_MOST with it lets the page report its full content height.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptTouchEvent) {
            LogManager.Logger.logInfo("NoScrollWebView", "onTouchEvent ");
            // Needs at least two ancestors here, and three for the
            // requestDisallowInterceptTouchEvent calls below.
            if (getParent().getParent() instanceof SlideScrollView) {
                scrollableParent = ((SlideScrollView) getParent().getParent()).isAtTop();
            }
            int pointCount = MotionEventCompat.getPointerCount(event);
            boolean shouldHandleEvent = true;
            if (pointCount == 1) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        lastTouchY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastTouchY is set only on ACTION_DOWN, so the offset is measured from
                        // where the finger went down: down at 300 and now at 340 gives 40.
                        float touchOffset = event.getY() - lastTouchY;
                        if (touchOffset > 0) {
                            //只有父控件在顶部且向下滑动时，将事件交给父控件处理
                            if (scrollableParent) {
                                getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        // Any nonzero offset marks the move as not for this view; the event is
                        // then dropped below only when the parent is not at its top.
                        shouldHandleEvent = touchOffset == 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger restores the block, so the next gesture starts with
                        // the ancestors kept out.
                        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }

                if (!shouldHandleEvent && !scrollableParent) {
                    return false;
                }
                return super.onTouchEvent(event);
            }
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        } else {
            int pointCount = MotionEventCompat.getPointerCount(event);
            if (pointCount != 1) {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(event);
        }
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }
}
