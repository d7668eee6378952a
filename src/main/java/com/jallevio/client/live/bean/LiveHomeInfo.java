/*
 * Carries the home-page details of a live activity: its id and name, the URL of the live index
 * page, an activity head URL, and an id stored as mhwLiveId. It extends ResponseBean. Every field
 * is a String with no default, so each getter returns null until its setter runs.
 * LiveMaincommInfoResp and QueryLiveActivityInfoResp each embed one of these.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * LiveHomeInfo  首页信息
 */
public class LiveHomeInfo extends ResponseBean {
    private static final long serialVersionUID = -4162059162284231417L;
    private String activityHeadUrl;
    private String liveHomeId;
    private String liveHomeName;
    private String liveIndexUrl;
    private String mhwLiveId;

    public String getActivityHeadUrl() {
        return this.activityHeadUrl;
    }

    public String getLiveHomeId() {
        return this.liveHomeId;
    }

    public String getLiveHomeName() {
        return this.liveHomeName;
    }

    public String getLiveIndexUrl() {
        return this.liveIndexUrl;
    }

    public String getMhwLiveId() {
        return this.mhwLiveId;
    }

    public void setActivityHeadUrl(String activityHeadUrl) {
        this.activityHeadUrl = activityHeadUrl;
    }

    public void setLiveHomeId(String liveHomeId) {
        this.liveHomeId = liveHomeId;
    }

    public void setLiveHomeName(String liveHomeName) {
        this.liveHomeName = liveHomeName;
    }

    public void setLiveIndexUrl(String liveIndexUrl) {
        this.liveIndexUrl = liveIndexUrl;
    }

    public void setMhwLiveId(String mhwLiveId) {
        this.mhwLiveId = mhwLiveId;
    }
}
