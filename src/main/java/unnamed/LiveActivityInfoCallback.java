package unnamed;

import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;

/**
 * onLiveInfoEmpty is called instead of onLiveInfoLoaded when the live room has no activity.
 */
public interface LiveActivityInfoCallback {
    /**
     * 直播间对应活动获取-请求回调
     *
     * @param queryLiveActivityInfoResp 直播活动信息
     */
    void onLiveInfoLoaded(QueryLiveActivityInfoResp queryLiveActivityInfoResp);
    
    /**
     * 直播间没有对应活动
     */
    void onLiveInfoEmpty();
}
