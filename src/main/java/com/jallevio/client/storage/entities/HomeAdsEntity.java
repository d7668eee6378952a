/*
 * Holds the home page advertising reply on top of the ResponseBean fields: one popup ad and a list
 * of scrolling ads, both of type HonorAdsEntity.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 首页广告对象
 */
public class HomeAdsEntity extends ResponseBean {
    private static final long serialVersionUID = 6224371893124334402L;
    private HonorAdsEntity popupAd;// 首页刷新：弹窗广告
    private List<HonorAdsEntity> scrollAds;// 首页刷新：顶部滚动广告

    public HonorAdsEntity getPopupAd() {
        return popupAd;
    }

    public List<HonorAdsEntity> getScrollAds() {
        return scrollAds;
    }

    public void setPopupAd(HonorAdsEntity popupAd) {
        this.popupAd = popupAd;
    }

    public void setScrollAds(List<HonorAdsEntity> scrollAds) {
        this.scrollAds = scrollAds;
    }

    /**
     * Writes the same scrollAds field as setScrollAds, so whichever of the two setters runs last
     * decides the list that getScrollAds returns.
     */
    public void setScrollAdsList(List<HonorAdsEntity> scrollAds) {
        this.scrollAds = scrollAds;
    }
}
