/*
 * Carries the channel page reply on top of ResponseBean: a list of regions, scroll ads, window ads
 * and a subChannel number. Only getters and setters are defined. Each list is returned exactly as
 * stored, and an unset field reads as null, or as 0 for subChannel.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 华为频道实体
 */

public class HuaweiChannelEntity extends ResponseBean {

    private static final long serialVersionUID = 1L;
    private List<RegionInfo> regionList;
    /**
     * scrollAds and windowsAds use the HonorAdsEntity type that the home page ad lists also use,
     * so the same ad objects can feed either page.
     */
    private List<HonorAdsEntity> scrollAds;
    private int subChannel;
    private List<HonorAdsEntity> windowsAds;

    public List<RegionInfo> getRegionList() {
        return regionList;
    }

    public List<HonorAdsEntity> getScrollAds() {
        return scrollAds;
    }

    public int getSubChannel() {
        return subChannel;
    }

    public List<HonorAdsEntity> getWindowsAds() {
        return windowsAds;
    }

    public void setRegionList(List<RegionInfo> regionList) {
        this.regionList = regionList;
    }

    public void setScrollAds(List<HonorAdsEntity> scrollAds) {
        this.scrollAds = scrollAds;
    }

    public void setSubChannel(int subChannel) {
        this.subChannel = subChannel;
    }

    public void setWindowsAds(List<HonorAdsEntity> windowsAds) {
        this.windowsAds = windowsAds;
    }

}
