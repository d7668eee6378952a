/*
 * Reuses React Native's horizontal scroll content container view manager, changing only getName,
 * so JavaScript can refer to the same view under a separate component name.
 */
package com.jallevio.client.rn.react.nestedscrollview;

import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;

/**
 * 嵌套水平scrollview
 */
public class ReactHorizontalNestedScrollContainerViewManager extends ReactHorizontalScrollContainerViewManager {

    public static final String REACT_CLASS = "AndroidHorizontalNestedScrollContentView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
