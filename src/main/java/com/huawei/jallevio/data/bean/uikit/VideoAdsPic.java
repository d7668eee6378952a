/*
 * Holds only a video ad's picture url, as VideoAds does without its second url; it is null until
 * set.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;

/**
 * VideoAdsPic
 */
public class VideoAdsPic implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adPicUrl;

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }
}
