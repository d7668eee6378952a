package com.jallevio.client.common.uibase.app;

/**
 * app 前后台监听
 *
 */
public interface OnAppStateListener {

    /**
     * onAppForeground
     */
    void onAppForeground();

    /**
     * onAppBackground
     */
    void onAppBackground();
}
