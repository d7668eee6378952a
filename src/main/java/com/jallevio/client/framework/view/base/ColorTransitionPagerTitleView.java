/*
 * Pager title view that adds nothing to SimplePagerTitleView beyond a constructor taking only a
 * Context.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;

import com.jallevio.client.framework.view2.SimplePagerTitleView;

/**
 * 带文本的ColorTransitionPagerTitleView<br> 可设置文本大小
 *
 */

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * ColorTransitionPagerTitleView
     *
     * @param context context
     */
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

}
