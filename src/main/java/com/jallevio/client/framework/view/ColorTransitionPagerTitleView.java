/*
 * A pager title whose text color blends between the base class's normal and selected colors as the
 * page scrolls in or out.
 */
package com.jallevio.client.framework.view;

import android.content.Context;

import com.jallevio.client.framework.utils.ColorEvaluator;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerTitleView(Context context, int themeColor) {
        super(context, themeColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 实现颜色渐变
        // Blends from normal toward selected as enterPercent grows; onLeave runs the same blend in
        // reverse with leavePercent.
        int color = ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor);
        titleView.setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 实现颜色渐变
        int color = ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor);
        titleView.setTextColor(color);
    }

}
