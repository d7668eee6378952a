/*
 * Holds a success flag, an activity URL, and begin and end times kept as raw strings that are
 * never parsed here. Unset strings stay null and success stays false until a setter changes them.
 */
package com.jallevio.client.base.entities;

public class ShakeEntity {
    private String activityUrl;
    private String beginTime;
    private String endTime;
    private boolean success;

    public String getActivityUrl() {
        return this.activityUrl;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setActivityUrl(String url) {
        this.activityUrl = url;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String time) {
        this.endTime = time;
    }

    public void setSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }
}
