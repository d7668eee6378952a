/*
 * Reuses React Native's horizontal scroll view manager, changing only getName, so the same view is
 * exposed to JavaScript under a different component name.
 */
package com.jallevio.client.rn.react.nestedscrollview;

import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;

/**
 * 嵌套水平scrollview
 */
public class ReactHorizontalNestedScrollViewManager extends ReactHorizontalScrollViewManager {

    public static final String REACT_CLASS = "AndroidHorizontalNestedScrollView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
