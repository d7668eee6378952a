package com.jallevio.client.live.callback;

import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;

/**
 * onIframePlay reports whether a room or activity exists. errUrl names the request that failed.
 */
public interface ShowFullCallback {
    /**
     * 全屏回调
     *
     */
    void onLiveSwitch();
    
    /**
     * 是否有直播间或有活动的回调
     *
     * @param success 是否成功
     * @param queryLiveActivityInfoResp 直播活动信息
     * @param errUrl 请求url
     */
    void onIframePlay(boolean success, QueryLiveActivityInfoResp queryLiveActivityInfoResp, String errUrl);
    
    /**
     * Receives an activity code together with its content text.
     */
    void onLiveIdUpdate(final String activityCode, final String activeContent);
}
