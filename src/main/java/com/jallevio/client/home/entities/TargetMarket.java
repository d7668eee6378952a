package com.jallevio.client.home.entities;

/**
 * 闪屏页广告推广位
 */
public class TargetMarket {
    /**
     * Holds the single advertisement slot. It stays null until parsing or the setter assigns it.
     */
    private TargetMarketingAd targetAd;

    public TargetMarketingAd obtainTargetAd() {
        return targetAd;
    }

    public void setTargetAd(TargetMarketingAd targetAd) {
        this.targetAd = targetAd;
    }
}
