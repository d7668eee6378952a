package com.jallevio.client.framework.entity;

/**
 * How far the home tab is shown while the tab bar scrolls.
 */
public class HomePercent {
    private final float percent;
    private final boolean home;

    public HomePercent(float percent, boolean home) {
        this.percent = percent;
        this.home = home;
    }

    public float homePercent() {
        return percent;
    }

    public boolean isHome() {
        return home;
    }
}
