package com.jallevio.client.framework.entity;

import androidx.fragment.app.Fragment;

/**
 * Posted when the main tabs switch: the selected position and the home tab's fragment.
 */
public class TabSelectEvent {
    private final int position;

    private final Fragment fragment;

    public TabSelectEvent(int position, Fragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    public int currentPosition() {
        return position;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
