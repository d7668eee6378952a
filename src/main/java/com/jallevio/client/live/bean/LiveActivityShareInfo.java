/*
 * Read-only share data, with getters only and no setters.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * LiveActivityShareInfo  直播活动分享信息：分享链接与分享文案
 */
public class LiveActivityShareInfo extends ResponseBean {
    /**
     * A fixed serialVersionUID keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;
    private String shareUrl;
    private String description;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }
}
