/*
 * Carries the result of a campaign query: a success flag, whether the campaign is online, and its
 * URL and content text.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

/**
 * 活动实体类
 */
public class Campaign extends AbstractMessageEntity {

    private static final long serialVersionUID = -3611069280268592358L;

    private boolean success;
    
    private boolean activitiyIsOnline;
    
    /**
     * URL and content start as empty strings rather than null, so an object whose setters were
     * never called still returns a non-null value; passing null to a setter does replace that
     * default.
     */
    private String activityUrl = "";
    
    private String activityContent = "";

    public boolean isActivitiyIsOnline() {
        return activitiyIsOnline;
    }

    public boolean isSuccess() {
        return success;
    }

    public String obtainActivityContent() {
        return activityContent;
    }
    
    public String obtainActivityUrl() {
        return activityUrl;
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
