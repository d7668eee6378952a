package com.jallevio.client.framework.entity;

/**
 * Immutable holder: the app selector is fixed at construction and has no setter.
 */
public class PullThirdApp {
    private int pullWhichApp;

    public PullThirdApp(int pullWhichApp) {
        this.pullWhichApp = pullWhichApp;
    }

    public int getPullWhichApp() {
        return pullWhichApp;
    }

}
