/*
 * Pairs a channel id with an activity code and an isMain flag. All three are set through the
 * constructor and can be changed later through the setters.
 */
package com.jallevio.client.live.bean;

/**
 * 视频播放信息
 */
public class LiveInfo {
    /**
     * channelId 直播号
     */
    private String channelId;
    /**
     * 活动id
     */
    private String activityCode;

    private boolean isMain;

    /**
     * No no-argument constructor exists, so all three values must be given when the object is
     * created; null ids are stored as they are.
     */
    public LiveInfo(String channelId, String activityCode, boolean isMain) {
        this.channelId = channelId;
        this.activityCode = activityCode;
        this.isMain = isMain;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isMain() {
        return isMain;
    }

    /**
     * 设置活动id
     * @param activityCode
     */
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * 设置直播号
     * @param channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMain(boolean main) {
        isMain = main;
    }
}
