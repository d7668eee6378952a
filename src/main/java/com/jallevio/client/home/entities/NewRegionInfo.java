/*
 * Wraps one home region: its RegionInfo content and a list of scroll ads that belong to that
 * region.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class NewRegionInfo extends ResponseBean {
    private static final long serialVersionUID = -1514066641686730319L;

    /**
     * May be null; GridInfoAndNoticeInfo checks it before reading the type, so its lookups skip
     * entries that have no content.
     */
    private RegionInfo regionContent;

    private List<HonorAdsEntity> regionScrollAds;

    public RegionInfo getRegionContent() {
        return regionContent;
    }

    public List<HonorAdsEntity> getRegionScrollAds() {
        return regionScrollAds;
    }

    public void setRegionContent(RegionInfo regionContent) {
        this.regionContent = regionContent;
    }

    public void setRegionScrollAds(List<HonorAdsEntity> regionScrollAds) {
        this.regionScrollAds = regionScrollAds;
    }
}
