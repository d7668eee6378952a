// Stand-in for the Huawei UI kit widget com.huawei.uikit.hwoverscrolllayout.widget.HwOverScrollLayout:
// a plain FrameLayout that keeps its over-scroll settings; it draws no over-scroll effect.
package com.huawei.uikit.hwoverscrolllayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class HwOverScrollLayout extends FrameLayout {
    private View bodyChild;

    private boolean disallowIntercept;

    private boolean topOverScroll = true;

    private boolean topOverFling = true;

    private boolean bottomOverScroll = true;

    private boolean bottomOverFling = true;

    private boolean leftOverFling = true;

    private boolean rightOverFling = true;

    public HwOverScrollLayout(Context context) {
        super(context);
    }

    public HwOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwOverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBodyChild(View child) {
        bodyChild = child;
    }

    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disallowIntercept && super.onInterceptTouchEvent(ev);
    }

    public void setTopOverScrollEnable(boolean enable) {
        topOverScroll = enable;
    }

    public void setTopOverFlingEnable(boolean enable) {
        topOverFling = enable;
    }

    public void setBottomOverScrollEnable(boolean enable) {
        bottomOverScroll = enable;
    }

    public void setBottomOverFlingEnable(boolean enable) {
        bottomOverFling = enable;
    }

    public void setLeftOverFlingEnable(boolean enable) {
        leftOverFling = enable;
    }

    public void setRightOverFlingEnable(boolean enable) {
        rightOverFling = enable;
    }
}
