/*
 * RecyclerView that lays out every item at full height instead of scrolling inside its own bounds,
 * and that can refuse drag moves when scrollable is false.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecycleView
 *
 */
public class JallevioRecycleView extends RecyclerView {

    /**
     * 是否可滑动
     */
    public boolean scrollable = true;

    public JallevioRecycleView(@NonNull Context context) {
        super(context);
    }

    public JallevioRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry because its top two bits
     * hold the mode, so AT_MOST with it lets the list grow as tall as its children need.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 高度按最大值测量，使列表展开全部内容
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Moves are refused and the parent is again allowed to intercept, so an enclosing scroll
        // container takes the drag; down and up events still reach super.
        if (!scrollable && ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
