/*
 * Two callbacks, one for playback starting and one for pausing.
 */
package com.jallevio.client.product.listener;

/**
 * Description: 视频播放状态监听器
 */

public interface VideoStateListener {

    void onVideoPlay();

    void onVideoPause();
}
