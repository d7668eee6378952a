/*
 * Response holding the splash-screen ad choices: single static and GIF ads, their 189 variants,
 * two ad lists and a video ad entity. It extends ResponseBean, so it carries whatever response
 * fields that base defines. isEmpty tells a caller whether any non-video splash content came back.
 */
package com.huawei.jallevio.data.bean;

import com.huawei.jallevio.data.bean.uikit.VideoAdsEntity;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.data.HonorAdsEntity;

import java.util.List;

public class SplashAllScreenAdsEntity extends ResponseBean {
    private static final long serialVersionUID = -1952985974615491471L;
    private HonorAdsEntity startupAd;
    private HonorAdsEntity startupAd189;
    private HonorAdsEntity startupGifAd;
    private HonorAdsEntity startupGifAd189;
    private List<HonorAdsEntity> startupAds;
    private List<HonorAdsEntity> startupAdsOEN;

    private VideoAdsEntity videoAdsEntity;

    public List<HonorAdsEntity> getStartupAds() {
        return startupAds;
    }

    public List<HonorAdsEntity> getStartupAdsOEN() {
        return startupAdsOEN;
    }

    public VideoAdsEntity getVideoAdsEntity() {
        return videoAdsEntity;
    }

    /**
     * True only when all six ad fields are null. videoAdsEntity is not checked, so an instance
     * holding only a video ad still reports empty. A list that is non-null but empty counts as
     * content: with startupAds set to an empty list and everything else null, the result is false.
     */
    public boolean isEmpty() {
        return startupAd == null && startupGifAd189 == null && startupGifAd == null && startupAd189 == null
                && startupAds == null && startupAdsOEN == null;
    }

    public HonorAdsEntity obtainStartupAd() {
        return startupAd;
    }

    public HonorAdsEntity obtainStartupAd189() {
        return startupAd189;
    }

    public HonorAdsEntity obtainStartupGifAd() {
        return startupGifAd;
    }

    public HonorAdsEntity obtainStartupGifAd189() {
        return startupGifAd189;
    }

    public void setStartupAd(HonorAdsEntity startupAd) {
        this.startupAd = startupAd;
    }

    public void setStartupAd189(HonorAdsEntity startupAd189) {
        this.startupAd189 = startupAd189;
    }

    public void setStartupAds(List<HonorAdsEntity> startupAds) {
        this.startupAds = startupAds;
    }

    public void setStartupAdsOEN(List<HonorAdsEntity> startupAdsOEN) {
        this.startupAdsOEN = startupAdsOEN;
    }

    public void setStartupGifAd(HonorAdsEntity startupGifAd) {
        this.startupGifAd = startupGifAd;
    }

    public void setStartupGifAd189(HonorAdsEntity startupGifAd189) {
        this.startupGifAd189 = startupGifAd189;
    }

    public void setVideoAdsEntity(VideoAdsEntity videoAdsEntity) {
        this.videoAdsEntity = videoAdsEntity;
    }
}
