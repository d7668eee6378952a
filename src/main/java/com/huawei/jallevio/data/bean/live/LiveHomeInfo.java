/*
 * Holds the identifiers, name and two URL strings of a live home page as plain fields with getters
 * and setters; no method checks or converts any value, so each getter returns null until its
 * setter has run.
 */
package com.huawei.jallevio.data.bean.live;

import com.jallevio.client.common.entities.ResponseBean;

public class LiveHomeInfo extends ResponseBean {
    /**
     * Fixed so serialized copies stay readable across builds while the fields are unchanged.
     */
    private static final long serialVersionUID = -4162059162284231417L;

    private String activityHeadUrl;

    private String liveHomeId;

    private String liveHomeName;

    private String liveIndexUrl;

    public String getActivityHeadUrl() {
        return activityHeadUrl;
    }

    public String getLiveHomeId() {
        return liveHomeId;
    }

    public String getLiveHomeName() {
        return liveHomeName;
    }

    public String getLiveIndexUrl() {
        return liveIndexUrl;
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
}
