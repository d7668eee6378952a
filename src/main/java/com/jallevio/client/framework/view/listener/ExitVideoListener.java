package com.jallevio.client.framework.view.listener;

/**
 * 退出视频播放
 *
 */
public interface ExitVideoListener {
    /**退出视频播放*/
    void onExitVideo();
}
