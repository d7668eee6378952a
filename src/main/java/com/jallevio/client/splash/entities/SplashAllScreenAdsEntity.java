/*
 * Response model that Gson fills from the full-screen startup ads JSON, extending ResponseBean. It
 * holds single ad entries and GIF ad entries, each in a plain and a 189 variant, plus the
 * startupAds and startupAdsOEN lists. Single entries are read through obtain-prefixed methods,
 * lists through get-prefixed ones.
 */
package com.jallevio.client.splash.entities;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.home.entities.HonorAdsEntity;

import java.util.List;

public class SplashAllScreenAdsEntity extends ResponseBean {

    /**
     * Each of these fields is null when the JSON lacks its key, so callers must check before use.
     */
    private HonorAdsEntity startupAd;
    private HonorAdsEntity startupGifAd;
    private List<HonorAdsEntity>startupAds;
    private List<HonorAdsEntity>startupAdsOEN;
    private HonorAdsEntity startupAd189;
    private HonorAdsEntity startupGifAd189;

    public List<HonorAdsEntity> getStartupAds() {
        return startupAds;
    }

    public List<HonorAdsEntity> getStartupAdsOEN() {
        return startupAdsOEN;
    }

    public HonorAdsEntity obtainStartupAd(){
        return startupAd;
    }
    
    public HonorAdsEntity obtainStartupAd189(){
        return startupAd189;
    }

    public HonorAdsEntity obtainStartupGifAd(){
        return startupGifAd;
    }
    public HonorAdsEntity obtainStartupGifAd189(){
        return startupGifAd189;
    }

    public void setStartupAd(HonorAdsEntity startupAd) {
        this.startupAd = startupAd;
    }
    /**
     * The parameter is named startupAd but the value goes to startupAd189. setStartupGifAd189
     * likewise writes startupGifAd189.
     */
    public void setStartupAd189(HonorAdsEntity startupAd) {
        this.startupAd189 = startupAd;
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
    public void setStartupGifAd189(HonorAdsEntity startupGifAd) {
        this.startupGifAd189 = startupGifAd;
    }
}
