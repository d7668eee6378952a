/*
 * Scroll view whose measured height is capped at maxContentHeight, which getMaxContentHeight
 * computes as two thirds of the screen height minus 120 dp.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 滚动区域高度阈值为屏高的2/3减去120dp
 * 小于该高度，以实际高度显示，高于该高度，以阈值高度显示
 *
 */
public class MaxHeightScrollView extends ScrollView{
    public int maxContentHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getMaxContentHeight(){
        // Multiplying before dividing keeps precision: a 2400 px screen gives 1600, and if 120 dp
        // converts to 360 px the cap is 1240 px.
        maxContentHeight = BaseUtils.getScreenHeight()*2/3 - BaseUtils.dpToPx(getContext(), 120);
        return maxContentHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content shorter than the cap keeps the height the superclass measured; taller content is
        // clipped to the cap and scrolls.
        if(getMeasuredHeight() > maxContentHeight){
            setMeasuredDimension(getMeasuredWidth(), maxContentHeight);
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }


}
