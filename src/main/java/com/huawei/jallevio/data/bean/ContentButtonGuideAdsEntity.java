/*
 * Carries a success flag and a list of ButtonGuide entries, which default to false and null until
 * set, so callers should check both before using the list.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.discover.entities.ButtonGuide;

import java.util.List;

public class ContentButtonGuideAdsEntity {
    private boolean success;
    private List<ButtonGuide> topAds;

    public List<ButtonGuide> getTopAds() {
        return this.topAds;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTopAds(List<ButtonGuide> topAds) {
        this.topAds = topAds;
    }
}
