package com.jallevio.client.framework.callback;

/**
 * video listener.
 */
public interface VideoCallback {

    /**
     * video is ready to play.
     *
     * @param videoId videoId
     */
    void onVideoReady(String videoId);
}
