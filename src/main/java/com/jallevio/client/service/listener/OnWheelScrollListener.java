/*
 * Callbacks fired when a WheelView starts and finishes scrolling.
 */
package com.jallevio.client.service.listener;

import com.jallevio.client.view.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
