/*
 * Describes the splash-screen ad: a campaign id, an image URL, a target product link and a map of
 * click-report values.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.HashMap;

/**
 * 闪屏页广告.
 */
public class TargetMarketingAd extends ResponseBean{

    /**
     * A fixed version number lets Java serialization accept instances written before compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;
    /** 广告活动Id. */
    private Long adActivityId;
    /** 推广位广告图片链接. */
    private String adPicUrl;
    /** 点击推广位图片后跳转的商品链接. */
    private String adPrdUrl;

    /**
     * 闪屏页点击上报.
     */
    private HashMap<String, String> reportClickToBI;

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller affect this object.
     */
    public HashMap<String, String> getReportClickToBI() {
        return reportClickToBI;
    }

    /**
     * @return 广告活动Id
     */
    public Long obtainAdActivityId() {
        // Boxed, so it is null when the id was never set.
        return adActivityId;
    }
    /**
     * @return 推广位广告图片链接
     */
    public String obtainAdPicUrl() {
        return adPicUrl;
    }
    /**
     * @param adActivityId 广告活动Id
     */
    public void setAdActivityId(Long adActivityId) {
        this.adActivityId = adActivityId;
    }
    /**
     * @param adPicUrl 推广位广告图片链接
     */
    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    /**
     * Stores the given map by reference.
     */
    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }
}
