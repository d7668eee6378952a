/*
 * Lets a horizontal drag inside this list win over an enclosing scrolling parent. Once the finger
 * has moved more than 30 pixels sideways from where it went down, the view asks the parent to stop
 * intercepting. On every other event it lets the parent intercept again. RecyclerView's own
 * interception runs afterwards either way.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jallevio.client.utils.Logger;

/**
 * 用来实现,横滑纵滑的同时响应
 */
public class JallevioRecyclerView extends RecyclerView {
    private int scrollOffsetX;
    private int scrollOffsetY;
    private String tag = "JallevioRecyclerView";
    private float lastTouchX;//记录上一次触摸事件的X

    public JallevioRecyclerView(Context context) {
        super(context);
    }

    public JallevioRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getScrollOffsetX() {
        return scrollOffsetX;
    }

    public void setScrollOffsetX(int scrollOffsetX) {
        this.scrollOffsetX = scrollOffsetX;
    }

    public int getScrollOffsetY() {
        return scrollOffsetY;
    }

    public void setScrollOffsetY(int scrollOffsetY) {
        this.scrollOffsetY = scrollOffsetY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Starts false on every call, so any action other than a long enough move gives
        // interception back to the parent.
        boolean isShouldBlock = false;
        int actionEvent = e.getAction();//事件类型分为ACTION_UP、ACTION_MOVE、ACTION_DOWN等等，最经常使用的就是上面三个
        float eventX = e.getX();//因为要判断滑动的距离，所以获取到事件的x

        switch (actionEvent) {
            /** 每个事件的生周期是有ACTION_DOWN开始的，所以这里我们法是为ACTION_DOWN设置初始值*/
            case MotionEvent.ACTION_DOWN:
                Logger.d(tag, "JallevioRecyclerView ACTION_DOWN");
                lastTouchX = eventX;
                break;

            /** 当手指滑动时，则为ACTION_MOVE，我们只要获取手指的x坐标并计算偏移率，就能得到是否是左右滑动*/
            case MotionEvent.ACTION_MOVE:
                Logger.d(tag, "JallevioRecyclerView ACTION_MOVE");
                // The distance is measured from the down position, because lastTouchX is set only
                // on ACTION_DOWN. For example, a touch down at 100 that moves to 65 gives 35,
                // which is past 30, so the parent is blocked. A move to 120 gives 20, so it is
                // not.
                float offsetX = lastTouchX - e.getX();// 为了方便表达，定义了一个offsetX
                float absOffSetX = Math.abs(offsetX);

                if (absOffSetX > 30) {
                    isShouldBlock = true;
                }
                break;
        }
        // Called on every event, so DOWN, UP, CANCEL or a short move pass false and let the parent
        // intercept again.
        getParent().requestDisallowInterceptTouchEvent(isShouldBlock);
        return super.onInterceptTouchEvent(e);
    }
}
