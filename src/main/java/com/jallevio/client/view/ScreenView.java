package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.android.logmaker.LogMaker;

/**
 * 拦截滑动手势的view，点击事件照常分发
 */
public class ScreenView extends RelativeLayout {
    private float downX;

    private float downY;

    /**
     * 构造函数
     */
    public ScreenView(Context context) {
        this(context, null);
        LogMaker.info("ScreenView", "ScreenView");
    }

    public ScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LogMaker.info("ScreenView", "ScreenView");
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogMaker.info("ScreenView", "ScreenView");
        init();
    }

    private void init() {

    }

    /**
     * Every ACTION_MOVE is consumed, so children never see moves. Once a move or UP has travelled
     * at least the touch slop on either axis from the DOWN, children receive a CANCEL and such an
     * UP is consumed. Shorter UPs fall through to normal dispatch, so clicks still reach children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogMaker.info("ScreenView", "dispatchTouchEvent");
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
                // 抬起时移动距离超过阈值则消费事件，不再分发
                if (isBeyondSlop(ev)) {
                    cancelChildren(ev);
                    return true;
                }
            default:break;
        }
        return super.dispatchTouchEvent(ev);
    }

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
