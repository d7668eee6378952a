/*
 * A RecyclerView that decides, touch by touch, whether its nearest ViewPager2 ancestor may take
 * the gesture. On a down event it stops the pager from intercepting. On each move it compares x
 * with the previous event and lets the pager intercept only when the list cannot scroll further
 * the way the finger moves.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 图片铺平-解决方向滑动冲突
 */
public class MyRecycleView extends RecyclerView {
    private float lastX;

    public MyRecycleView(@NonNull Context context) {
        super(context);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Climbs until the next parent is a ViewPager2 and returns the view just below the pager. Any
     * exception on the way, such as a parent that is not a ViewGroup or a null parent, gives null.
     */
    private ViewGroup getParentViewpager2() {
        ViewGroup parent = this;
        try {
            while (!(parent.getParent() instanceof ViewPager2)) {
                parent = (ViewGroup) parent.getParent();
            }
        } catch (Exception e) {
            parent = null;
        }
        return parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewGroup viewpager2 = getParentViewpager2();
        if (viewpager2 != null) {
            float x = ev.getX();
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The disallow request travels up through the ancestors, so sending it from
                    // the pager's child also reaches the pager.
                    viewpager2.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For example, a finger moving right gives a positive deltax, and
                    // canScrollHorizontally(-1) then asks whether the list can still scroll back
                    // toward its start.
                    float deltax = x - lastX;
                    Log.i("jdoe", "deltax = " + deltax);
                    //x不为0 并且无法继续向该方向滑动时交给ViewPager2处理
                    if (deltax != 0 && !canScrollHorizontally(-(deltax > 0 ? 1 : -1))) {
                        viewpager2.requestDisallowInterceptTouchEvent(false);
                    } else {
                        viewpager2.requestDisallowInterceptTouchEvent(true);
                    }
                    break;

                default:
                    break;
            }
            // Updated on every event, so deltax measures the step since the previous event, not
            // since the down.
            lastX = x;
        }

        return super.dispatchTouchEvent(ev);
    }
}
