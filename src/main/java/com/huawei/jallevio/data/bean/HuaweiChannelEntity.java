package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.data.HonorAdsEntity;

import java.util.List;

/**
 * Description: 华为频道entity.
 */

public class HuaweiChannelEntity extends ResponseBean {
    /**
     * Fixed so serialized forms stay compatible while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    private List<HonorAdsEntity> scrollAds;

    private List<HonorAdsEntity> windowsAds;

    private List<IndexRegionInfo> regionList;

    private int subChannel;

    /**
    * obtain Scroll list
    * return list
    */
    public List<HonorAdsEntity> obtainScrollAds() {
        // Returns the stored list itself, not a copy; null if it was never set.
        return scrollAds;
    }

    /**
    * set Scroll list
    * param scrollAds list
    */
    public void setScrollAds(List<HonorAdsEntity> scrollAds) {
        this.scrollAds = scrollAds;
    }

    /**
    * obtain windows list
    * return windows list
    */
    public List<HonorAdsEntity> obtainWindowsAds() {
        return windowsAds;
    }

    /**
    * set windows list
    * param windowsAds windows list
    */
    public void setWindowsAds(List<HonorAdsEntity> windowsAds) {
        this.windowsAds = windowsAds;
    }

    /**
    * Obtain RegionList
    * return RegionList
    */
    public List<IndexRegionInfo> obtainRegionList() {
        // Null until setRegionList is called; callers should check before iterating.
        return regionList;
    }

    public void setRegionList(List<IndexRegionInfo> regionList) {
        this.regionList = regionList;
    }

    /**
    * Obtain subChannel
     * return subChannel
    */
    public int obtainSubChannel() {
        // Defaults to 0 when never set.
        return subChannel;
    }

    /**
    * set SubChannel
    * param subChannel subChannel int
    */
    public void setSubChannel(int subChannel) {
        this.subChannel = subChannel;
    }
}
