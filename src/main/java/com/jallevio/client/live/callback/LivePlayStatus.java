/*
 * Callbacks fired when playback switches to playing or to paused.
 */
package com.jallevio.client.live.callback;

public interface LivePlayStatus {
    /**
     * 播放状态变为播放
     */
    void onPlay();
    
    /**
     * 播放状态变为暂停
     */
    void onPause();
}
