package com.jallevio.client.home.entities;

/**
 * 闪屏页广告推广位
 */
public class TargetMarket {
    /**
     * Holds the single advertisement slot. It stays null until parsing or the setter assigns it.
     */
    private TargetMarketingAd targetAd;

    private boolean success;

    /**
     * Not in the answer: the page that asked ("1" home, "2"/"3" channels), set by the runnable.
     */
    private String displayPosition;

    public boolean isSuccess() {
        return success;
    }

    public String getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }

    public TargetMarketingAd obtainTargetAd() {
        return targetAd;
    }

    public void setTargetAd(TargetMarketingAd targetAd) {
        this.targetAd = targetAd;
    }
}
