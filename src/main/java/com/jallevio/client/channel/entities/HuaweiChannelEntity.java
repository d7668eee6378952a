/*
 * Channel response bean that adds region info, scroll ads, window ads and a sub-channel number to
 * ResponseBean. ChannelRunnable fills it by Gson parsing and then sets the sub-channel itself.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.home.entities.HonorAdsEntity;
import com.jallevio.client.home.entities.RegionInfo;

import java.util.List;

public class HuaweiChannelEntity extends ResponseBean {
    private static final long serialVersionUID = 1;
    private List<RegionInfo> regionList;
    private List<HonorAdsEntity> scrollAds;
    /**
     * Defaults to 0. ChannelRunnable sets it on every instance it posts, including the empty one
     * it sends when no data is found.
     */
    private int subChannel;
    private List<HonorAdsEntity> windowsAds;

    /**
     * Readers use an obtain prefix while writers use set.
     */
    public List<RegionInfo> obtainRegionList() {
        return this.regionList;
    }

    public List<HonorAdsEntity> obtainScrollAds() {
        return this.scrollAds;
    }

    public int obtainSubChannel() {
        return this.subChannel;
    }

    public List<HonorAdsEntity> obtainWindowsAds() {
        return this.windowsAds;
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
