/*
 * Callback receiving a WheelView's old and new values when it changes.
 */
package com.jallevio.client.service.listener;

import com.jallevio.client.view.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
