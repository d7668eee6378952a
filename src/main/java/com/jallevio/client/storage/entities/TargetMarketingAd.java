/*
 * Describes one marketing-entry ad as a response bean: a picture URL, a target URL, an activity id
 * and a map of values to report when the ad is clicked. Unknown JSON fields are ignored. Values
 * are set through the setters and read through the get and obtain accessors, and each accessor
 * returns the field exactly as it was stored.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 目标营销活动对应的入口
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetMarketingAd extends ResponseBean {
    /**
     * Fixed serialization version for this bean, since it extends ResponseBean.
     */
    private static final long serialVersionUID = 1L;
    private String adPicUrl; // 广告图片地址
    private String adPrdUrl; // 广告跳转地址
    private Long adActivityId; // activityId
    // 点击广告上报BI的数据
    private HashMap<String, String> reportClickToBI;

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    /**
     * Returns the map itself rather than a copy, so a caller that changes it changes this ad's
     * click data.
     */
    public HashMap<String, String> getReportClickToBI() {
        return reportClickToBI;
    }

    /**
     * A null id stays null, so callers that unbox the result must check for null first.
     */
    public Long obtainAdActivityId() {
        return (adActivityId == null) ? (Long) null
            : adActivityId;
    }

    public String obtainAdPicUrl() {
        return (adPicUrl == null) ? (String) null
            : adPicUrl;
    }

    public void setAdActivityId(Long adActivityId) {
        this.adActivityId = adActivityId;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }
}
