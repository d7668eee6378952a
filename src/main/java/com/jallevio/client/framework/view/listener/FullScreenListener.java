/*
 * Callbacks for entering, leaving and any change of full-screen state.
 */
package com.jallevio.client.framework.view.listener;

/**
 * 全屏状态回调接口.
 *
 */
public interface FullScreenListener {

    void onEnterFullScreen();

    void onExitFullScreen();

    void onFullScreenChanged();
}
