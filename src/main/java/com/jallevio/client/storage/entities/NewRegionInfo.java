/*
 * Response bean for a region, holding the region's content and the list of scroll ads shown with
 * it. Jackson fills it and ignores unknown JSON fields.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 *  组件列表实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewRegionInfo extends ResponseBean {

    private static final long serialVersionUID = -1514066641686730319L;
    /**
     * Left null by Jackson when the response has no such field.
     */
    private RegionInfo regionContent;
    /**
     * Also null when absent from the response, so callers should check it before iterating.
     */
    private List<HonorAdsEntity> regionScrollAds;

    /**
     * @return the regionContent
     */
    public RegionInfo getRegionContent() {
        return regionContent;
    }

    /**
     * @return the regionScrollAds
     */
    public List<HonorAdsEntity> getRegionScrollAds() {
        return regionScrollAds;
    }

    /**
     * @param regionContent
     *            the regionContent to set
     */
    public void setRegionContent(RegionInfo regionContent) {
        this.regionContent = regionContent;
    }

    /**
     * @param regionScrollAds
     *            the regionScrollAds to set
     */
    public void setRegionScrollAds(List<HonorAdsEntity> regionScrollAds) {
        this.regionScrollAds = regionScrollAds;
    }
}
