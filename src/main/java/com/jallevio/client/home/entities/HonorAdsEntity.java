package com.jallevio.client.home.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.HashMap;

/**
 * honor ads entity
 *
 */
public class HonorAdsEntity extends AbstractMessageEntity{
    private static final long serialVersionUID = 1618807912982997962L;
    /**
     * ad image url
     */
    private String adPicUrl;
    /**
     * ad product url
     */
    private String adPrdUrl;
    /**
     * 广告点击上报BI需要的参数
     */
    private HashMap<String, String> reportClickToBI;

    /**
     * Leaves both URLs and the report map null.
     */
    public HonorAdsEntity() {
    }

    /**
     * create an ad with image and product url
     *
     * @param adsImageUrl
     *            image resource
     * @param adsProductUrl
     *            product url
     */
    public HonorAdsEntity(String adsImageUrl, String adsProductUrl) {
        // The report map stays null with this constructor.
        this.adPicUrl = adsImageUrl;
        this.adPrdUrl = adsProductUrl;
    }

    /**
     * obtain image url
     *
     * @return image url
     */
    public String obtainAdPicUrl() {
        return adPicUrl;
    }

    /**
     * obtain product url
     *
     * @return product url
     */
    public String obtainAdPrdUrl() {
        return adPrdUrl;
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes alter this ad and its toString
     * output.
     */
    public HashMap<String, String> obtainReportClickToBI() {
        return reportClickToBI;
    }

    /**
     * set image url
     *
     * @param adsImageUrl
     *            image url
     */
    public void setAdPicUrl(String adsImageUrl) {
        this.adPicUrl = adsImageUrl;
    }

    /**
     * set product url
     *
     * @param adsProductUrl
     *            product url
     */
    public void setAdPrdUrl(String adsProductUrl) {
        this.adPrdUrl = adsProductUrl;
    }

    /**
     * Stores the given map by reference; null is accepted.
     */
    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }

    @Override
    public String toString() {
        // Null fields print as the text null. The map prints through HashMap.toString.
        return "HonorAdsEntity{" +
                "adPicUrl='" + adPicUrl + '\'' +
                ", adPrdUrl='" + adPrdUrl + '\'' +
                ", reportClickToBI=" + reportClickToBI +
                '}';
    }
}
