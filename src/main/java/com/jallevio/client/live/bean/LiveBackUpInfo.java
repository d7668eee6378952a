/*
 * Mutable record with a setter for every field, so it can be filled one field at a time before
 * being stored.
 */
package com.jallevio.client.live.bean;

/**
 * LiveBackUpInfo  直播主备线路切换记录：直播 id、是否成功、记录时间（毫秒），以 JSON 存于本地
 */
public class LiveBackUpInfo {
    private String liveId;
    private boolean success;
    private long time;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
