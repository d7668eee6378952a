/*
 * ViewPager whose swiping is off until setScanScroll(true), whose single-argument setCurrentItem
 * jumps without animation, and whose height follows the current page when the parent does not fix
 * it. Touch interception and handling both short-circuit on scanScrollEnabled, so a disabled pager
 * never reaches the ViewPager drag code.
 */
package com.jallevio.client.framework.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.LogManager;

/**
 * 自定义无动画ViewPager
 */
public class NoAnimationViewPager extends ViewPager
{
    public boolean scanScrollEnabled = false;
    public HashMap<Integer, Integer> pageHeights = new LinkedHashMap<Integer, Integer>();

    public NoAnimationViewPager(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    public NoAnimationViewPager(Context context)
    {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the child that shows the current item. The pager's height then follows that
        // page when the height is not EXACTLY. Pages beyond the offscreen limit are removed and
        // added again, so a child's index is not its page: ViewPager keeps the page in the
        // child's LayoutParams, in a field that it does not expose.
        View view = null;
        try
        {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            // The loop stops at the first non-decor child whose stored position equals the current
            // item.
            for (int index = 0; index < getChildCount() && view == null; index++)
            {
                LayoutParams params = (LayoutParams) getChildAt(index).getLayoutParams();
                if (!params.isDecor && position.getInt(params) == getCurrentItem())
                {
                    view = getChildAt(index);
                }
            }
        }
        catch (NoSuchFieldException | IllegalAccessException e)
        {
            // If the field cannot be read, view stays null and a non-EXACTLY height becomes 0.
            LogManager.logError("NoAnimationViewPager", "page position unreadable");
        }
        if (view != null)
        {
            // The page is measured with the pager's own specs, so under UNSPECIFIED it reports its
            // full content height.
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.EXACTLY != mode)
        {
            int childHeight = view != null ? view.getMeasuredHeight() : 0;
            // Example: AT_MOST 800 with a 500 px page gives 500; UNSPECIFIED gives the page's 500
            // unchanged; AT_MOST 300 caps it at 300.
            height = mode == MeasureSpec.AT_MOST ? Math.min(childHeight, height) : childHeight;
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item)
    {
        // Always passes false, so programmatic page changes through this overload jump without the
        // scroll animation.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return scanScrollEnabled && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean flag)
    {
        scanScrollEnabled = flag;
    }

}
