/*
 * Holds the marketing-entry ad for JSON deserialization, with unknown fields ignored;
 * obtainTargetAd returns the stored ad, or null when none was set.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 目标营销活动入口
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetMarket {
    private TargetMarketingAd targetAd; // 营销活动入口数据

    /**
     * Returns the field as it is, since both branches of the null check give the same value.
     */
    public TargetMarketingAd obtainTargetAd() {
        return (targetAd == null) ? (TargetMarketingAd) null
                : targetAd;
    }

    public void setTargetAd(TargetMarketingAd targetAd) {
        this.targetAd = targetAd;
    }
}
