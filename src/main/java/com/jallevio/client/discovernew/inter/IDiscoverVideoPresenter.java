package com.jallevio.client.discovernew.inter;

import com.jallevio.client.framework.mvpbase.IPresenter;

/**
 * @Description: DiscoverVideo presenter
 */
public interface IDiscoverVideoPresenter extends IPresenter<IDiscoverVideoView, IDiscoverVideoModel> {

    /**
     * loadVideo list
     *
     * @param channelId channelId
     * @param type      load type
     * @param scene     path parameters
     */
    void loadVideoPage(String channelId, int type, String scene);

    /**
     * add view history to server
     *
     * @param contentId content id
     */
    void addContentViewRead(String contentId);

    /**
     * get video count
     *
     * @return video count
     */
    int getVideoCount();

    /**
     * updateVideo play progress
     *
     * @param uid      contentDetailId
     * @param progress play progress
     */
    void updateVideoProgress(String uid, int progress);

    /**
     * 上报视频播放信息
     *
     * @param uid contentDetailId
     * @param videoId videoId
     * @param duration duration
     * @param contentSceneStart contentSceneStart
     * @param playEndReason playEndReason
     */
    void reportVideoPlay(String uid, String videoId, int duration, String contentSceneStart, String playEndReason);
}
