/*
 * ListView that asks for its full content height and never shows over-scroll effects. onMeasure
 * swaps the height spec for a very large AT_MOST limit, so every row is measured, and
 * setOverScrollMode ignores its argument.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义ListView，去除滑动到两端出现的阻力感<br>
 * 
 */
public class MyListView extends ListView
{
    /** measuring */
    private boolean measuring;

    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param attrs 属性
     */
    public MyListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 构造方法
     * 
     * @param context 上下文
     */
    public MyListView(Context context)
    {
        super(context);
    }

    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 默认样式
     */
    public MyListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, whose top two bits
        // hold the mode.
        int height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        measuring = true;
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public void setOverScrollMode(int mode)
    {
        // Any mode passed in, from any caller, becomes OVER_SCROLL_NEVER.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }
}
