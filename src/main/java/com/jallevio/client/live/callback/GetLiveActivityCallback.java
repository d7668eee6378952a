package com.jallevio.client.live.callback;

import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;

/**
 * onActivityEmpty is called instead of onActivityInfo when the live room has no activity.
 */
public interface GetLiveActivityCallback {
    /**
     * 直播间对应活动获取-请求回调
     *
     * @param queryLiveActivityInfoResp 直播活动信息
     */
    void onActivityInfo(QueryLiveActivityInfoResp queryLiveActivityInfoResp);
    
    /**
     * 直播间没有对应活动
     */
    void onActivityEmpty();
}
