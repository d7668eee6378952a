/*
 * Result of an activity query: a success flag, whether the activity is configured online, and
 * either its activity content or an external URL.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

/**
 * 活动实体
 */
public class Campaign extends AbstractMessageEntity {

    private static final long serialVersionUID = -3611069280268592358L;

    /** 该活动是否处于在线配置状态 */
    private boolean activitiyIsOnline;

    /** url是否返回成功的标志 */
    private boolean success;

    /** 如果活动是在线配置的状态返回活动号 */
    private String activityContent = "";

    /** 外链URL */
    private String activityUrl = "";

    /**
     * Both strings start empty rather than null, so reads before any set return an empty string; a
     * setter can still store null.
     */
    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public boolean isActivitiyIsOnline() {
        return activitiyIsOnline;
    }

    /** 是否成功 */
    public boolean isSuccess() {
        return success;
    }

    public void setActivitiyIsOnline(boolean activitiyIsOnline) {
        this.activitiyIsOnline = activitiyIsOnline;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
