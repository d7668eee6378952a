/*
 * Holds the home-page ad slots from one response: eight single ads and one list of startup ads,
 * all HonorAdsEntity. Each obtain* method returns the stored reference and each set* method stores
 * the given one, with no null checks. Any slot the response leaves out therefore stays null, and
 * callers must test it before use.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 首页活动
 * 
 */
public class ActiveAds extends ResponseBean {

    private static final long serialVersionUID = 4792594223952687863L;

    private HonorAdsEntity floatAd;
    private HonorAdsEntity floatAdLeft;
    private HonorAdsEntity pullDownAd;
    private HonorAdsEntity pullDownLongAd;
    private HonorAdsEntity slideToLeft;
    private HonorAdsEntity slideToRight;
    private HonorAdsEntity startupAd;
    private List<HonorAdsEntity> startupAdList;    //发布启动页

    private HonorAdsEntity startupGifAd;//动图启动页

    public HonorAdsEntity obtainFloatAd() {
        return floatAd;
    }

    public HonorAdsEntity obtainFloatAdLeft() {
        return floatAdLeft;
    }

    public HonorAdsEntity obtainPullDownAd() {
        return pullDownAd;
    }

    public HonorAdsEntity obtainPullDownLongAd(){return pullDownLongAd;}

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
     * May return null, or the very list passed to setStartupAdList, so changes made to it through
     * either side show through the other.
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

    public void setPullDownLongAd(HonorAdsEntity pullDownLongAd){this.pullDownLongAd = pullDownLongAd;}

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

    /**
     * Leaves every slot null; the setters then fill them one field at a time.
     */
    public ActiveAds() {
    }

    /**
     * Sets only the startup list and the animated startup ad; the other seven single slots stay
     * null.
     */
    public ActiveAds(List<HonorAdsEntity> startupAdList, HonorAdsEntity startupGifAd) {
        this.startupAdList = startupAdList;
        this.startupGifAd = startupGifAd;
    }
}
