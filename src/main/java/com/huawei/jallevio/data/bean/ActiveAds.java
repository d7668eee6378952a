/*
 * Response bean that holds the ad slots for one screen: floating (right and left), pull-down,
 * slide-left and slide-right, and startup ads. Each slot is one HonorAdsEntity, and startup ads
 * also come as a list and a GIF. All slots are independent and stay null until they are set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.data.HonorAdsEntity;

import java.util.List;

public class ActiveAds extends ResponseBean {

    /**
     * Fixed so that serialized instances keep the same stream version identifier while the class
     * changes in compatible ways.
     */
    private static final long serialVersionUID = 4792594223952687863L;

    private HonorAdsEntity floatAd; // 浮窗广告

    private HonorAdsEntity floatAdLeft; // 浮窗广告

    private HonorAdsEntity pullDownAd; // 下拉广告

    private HonorAdsEntity pullDownLongAd; // 下拉长广告

    private HonorAdsEntity slideToLeft; // 向左滑动广告

    private HonorAdsEntity slideToRight; // 向右滑动广告

    private HonorAdsEntity startupAd; // 启动广告

    private List<HonorAdsEntity> startupAdList; // 启动广告多图

    private HonorAdsEntity startupGifAd; // 启動廣告gif

    /**
     * Leaves every slot null; fields are expected to be filled through the setters.
     */
    public ActiveAds() {

    }

    /**
     * Sets only the startup list and the GIF ad. The other seven slots stay null, so callers must
     * null-check them.
     */
    public ActiveAds(List<HonorAdsEntity> startupAdList, HonorAdsEntity startupGifAd) {
        this.startupAdList = startupAdList;
        this.startupGifAd = startupGifAd;
    }

    public HonorAdsEntity obtainFloatAd() {
        return floatAd;
    }

    public HonorAdsEntity obtainFloatAdLeft() {
        return floatAdLeft;
    }

    public HonorAdsEntity obtainPullDownAd() {
        return pullDownAd;
    }

    public HonorAdsEntity obtainPullDownLongAd() {
        return pullDownLongAd;
    }

    public HonorAdsEntity obtainSlideToLeft() {
        return slideToLeft;
    }

    public HonorAdsEntity obtainSlideToRight() {
        return slideToRight;
    }

    public HonorAdsEntity obtainStartupAd() {
        return startupAd;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show in
     * this bean. It is null until set.
     */
    public List<HonorAdsEntity> obtainStartupAdList() {
        return startupAdList;
    }

    public HonorAdsEntity obtainStartupGifAd() {
        return startupGifAd;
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

    public void setPullDownLongAd(HonorAdsEntity pullDownLongAd) {
        this.pullDownLongAd = pullDownLongAd;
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

    public void setStartupAdList(List<HonorAdsEntity> startupAdList) {
        this.startupAdList = startupAdList;
    }

    public void setStartupGifAd(HonorAdsEntity startupGifAd) {
        this.startupGifAd = startupGifAd;
    }

}
