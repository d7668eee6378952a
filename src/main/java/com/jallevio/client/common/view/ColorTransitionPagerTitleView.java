/*
 * A pager title whose text colour is blended from selectedColor and normalColor with the scroll
 * fraction it receives, each time the pager reports leaving or entering.
 */
package com.jallevio.client.common.view;

import android.content.Context;

/**
 * 颜色渐变的TitleView
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ColorTransitionPagerTitleView(Context context, int titleMargin) {
        super(context, titleMargin);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // selectedColor is passed first and normalColor second, the reverse of onEnter, so leaving
        // and entering blend in opposite directions.
        int color = ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor);
        titleText.setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor);
        titleText.setTextColor(color);
    }
}
