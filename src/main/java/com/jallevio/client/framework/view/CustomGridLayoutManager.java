/*
 * One-span grid layout manager whose vertical scrolling stays off until scrollEnabled is set true,
 * because the flag starts false.
 */
package com.jallevio.client.framework.view;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled;

    protected CustomGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
