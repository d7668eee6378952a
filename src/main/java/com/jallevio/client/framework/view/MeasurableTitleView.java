package com.jallevio.client.framework.view;

/**
 * A title view that reports the bounds of its content, which CommonNavigator hands to the
 * indicator instead of the whole view's bounds. Written from its callers.
 */
public interface MeasurableTitleView extends PagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
