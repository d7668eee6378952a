/*
 * ScrollView that reports scroll positions to optional listeners and, when the user drags to the
 * bottom, waits for scrolling to stop and then smooth-scrolls to the end. A single Handler carries
 * two message kinds: the default what of 0 polls the position every 40 ms after a touch ends until
 * it stops changing, and what 1 repeats until two reads of getScrollY match, then starts the
 * auto-scroll. Touch handling feeds both, and touchEnabled can switch touch scrolling off.
 */
package com.jallevio.client.framework.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.LogManager;

/**
 * 可监听滚动状态的ScrollView，特定使用于购物车
 */
public class CartScrollView extends ScrollView
{
    /**
     * 持久化listener对象
     */
    public OnScrollChangedListener scrollChangedListener;
    public OnScrollPositionListener scrollPositionListener;
    public int lastScrollY;

    public boolean atBottom;// 是否滑到底部

    /**
     * Starts at -1, which no real scroll offset matches, so the first settle check always posts
     * again before auto-scrolling.
     */
    public int settleScrollY = -1;// 上一次的滚动位置
    public boolean autoScrolling = false;
    public boolean touchEnabled = true;// 触屏是否可用

    /**
     * 设置最小高度的延迟时间
     */
    private final int DELAY_MS = 200;

    public Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            int curScrollY = getScrollY();
            if (msg.what != 1)
            {
                if (scrollPositionListener != null)
                {
                    scrollPositionListener.onScrollPosition(curScrollY);
                }
                if (lastScrollY != curScrollY)
                {
                    lastScrollY = curScrollY;
                    handler.sendMessageDelayed(handler.obtainMessage(), 40);
                }
            }
            else
            {
                // 滚动停止后平滑滚动到底部
                if (curScrollY == settleScrollY)
                {
                    // Example: reads of 620 then 620 match, so the view scrolls to the child's
                    // height, which ScrollView clamps to its scroll range.
                    smoothScrollTo(0, getChildAt(0).getHeight());
                    autoScrolling = true;
                }
                else
                {
                    // Still moving: remember the offset and check again on the next message.
                    settleScrollY = curScrollY;
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    public CartScrollView(Context context)
    {
        this(context, null);
    }

    public CartScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CartScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void setMiniHeight(final View view)
    {
        if (handler == null || view == null)
        {
            return;
        }
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs after a delay because at inflate time no layout has happened and
                // getHeight() is still 0; the child then asks for 2 px more than the viewport.
                view.setMinimumHeight(getHeight() + 2);
            }
        }, DELAY_MS);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onFinishInflate()
    {
        if (getChildCount() > 0)
        {
            LogManager.getLogger().logInfo("RefreshNew", "onFinishInflate");
            setMiniHeight(getChildAt(0));
        }
    }

    /**
     * 监听滚动状态
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null)
        {
            scrollChangedListener.onScrollChanged3(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (!touchEnabled)// 如果触屏有禁用,取消事件分发
        {
            // Returning false without calling super means the view neither scrolls nor consumes
            // the gesture.
            return false;
        }
        boolean onTouchEvent = super.onTouchEvent(ev);
        dispatchTouchScroll(ev);
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            updateAtBottom();
            if (atBottom && !autoScrolling)
            {
                handler.sendEmptyMessage(1);
            }
        }
        return onTouchEvent;
    }

    /**
     * 根据滚动高度更新是否滚动到底的标记
     */
    public final void updateAtBottom()
    {
        // An offset of 0 is never treated as the bottom, even when the content is no taller than
        // the viewport.
        if (getScrollY() == 0)
        {
            atBottom = false;
            return;
        }
        // Example: child 1000 px, viewport 400 px, scrollY 600 gives 1000 <= 1000, so atBottom is
        // true.
        if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight())
        {
            atBottom = true;
        }
        else
        {
            atBottom = false;
        }
    }

    /**
     * 触摸滚动响应
     *
     * @param ev ev
     */
    public final void dispatchTouchScroll(MotionEvent ev)
    {
        if (scrollPositionListener != null)
        {
            scrollPositionListener.onScrollPosition(getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            // On finger lift, starts the 40 ms polling so the listener keeps receiving positions
            // while the fling settles.
            handler.sendMessageDelayed(handler.obtainMessage(), 40);
        }
    }

    public void setScrollChanged(OnScrollChangedListener onScrollChangedListener)
    {
        scrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollPositionListener
    {
        void onScrollPosition(int y);
    }

    public interface OnScrollChangedListener
    {
        void onScrollChanged3(int l, int t, int oldl, int oldt);
    }

}
