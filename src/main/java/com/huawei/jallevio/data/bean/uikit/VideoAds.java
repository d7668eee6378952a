/*
 * Holds the two strings of a video ad, its picture url and adPrdUrl. Both stay null until set, and
 * nothing checks their form.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;

/**
 * VideoAds
 */
public class VideoAds implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adPicUrl;
    private String adPrdUrl;

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }
}
