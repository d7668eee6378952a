/*
 * Carries the activity channel's six single ad slots: two floating ads, pull-down, slide-left,
 * slide-right and startup, each an HonorAdsEntity read from JSON with unknown keys skipped. Any
 * slot the response omits stays null, so callers must check each getter before showing that ad.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 活动广告频道实体类
 * <p>active channel ads
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveAds extends ResponseBean {
    private static final long serialVersionUID = 4792594223952687863L;
    // 当悬浮窗开关打开，该广告显示在右边
    private HonorAdsEntity floatAd;
    // 当悬浮窗开关打开，该广告显示在左边
    private HonorAdsEntity floatAdLeft;
    // 下拉刷新广告
    private HonorAdsEntity pullDownAd;
    // 左移广告
    private HonorAdsEntity slideToLeft;
    // 右移广告
    private HonorAdsEntity slideToRight;
    // 启动广告
    private HonorAdsEntity startupAd;

    /**
     * The right and left floating slots are independent fields, so either, both or neither may be
     * present.
     */
    public HonorAdsEntity getFloatAd() {
        return floatAd;
    }

    public HonorAdsEntity getFloatAdLeft() {
        return floatAdLeft;
    }

    public HonorAdsEntity getPullDownAd() {
        return pullDownAd;
    }

    public HonorAdsEntity getSlideToLeft() {
        return slideToLeft;
    }

    public HonorAdsEntity getSlideToRight() {
        return slideToRight;
    }

    /**
     * Null until set, or when the response carries no startup ad.
     */
    public HonorAdsEntity getStartupAd() {
        return startupAd;
    }

    public void setFloatAd(HonorAdsEntity floatAd) {
        this.floatAd = floatAd;
    }

    public void setFloatAdLeft(HonorAdsEntity floatAdLeft) {
        this.floatAdLeft = floatAdLeft;
    }

    public void setPullDownAd(HonorAdsEntity pullDownAd) {
        this.pullDownAd = pullDownAd;
    }

    public void setSlideToLeft(HonorAdsEntity slideToLeft) {
        this.slideToLeft = slideToLeft;
    }

    public void setSlideToRight(HonorAdsEntity slideToRight) {
        this.slideToRight = slideToRight;
    }

    public void setStartupAd(HonorAdsEntity startupAd) {
        this.startupAd = startupAd;
    }

}
