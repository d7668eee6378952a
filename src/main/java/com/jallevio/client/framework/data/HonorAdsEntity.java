/*
 * Mutable entity holding adPicUrl, adPrdUrl, adPicUrl4wbp and a string-to-string map; it extends
 * AbstractMessageEntity and adds only accessors and a toString that prints all four of these
 * fields.
 */
package com.jallevio.client.framework.data;

import java.util.HashMap;

/**
 * 荣耀广告位实体类
 *
 */
public class HonorAdsEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = 1618807912982997962L;

    /**
     * 广告图片链接
     */
    private String adPicUrl;

    /**
     * 广告实际访问链接
     */
    private String adPrdUrl;

    private String adPicUrl4wbp;

    private HashMap<String, String> reportClickToBI = null;

    public HonorAdsEntity() {

    }

    /**
     * Sets only the two main URLs; adPicUrl4wbp and reportClickToBI stay null until their setters
     * run.
     */
    public HonorAdsEntity(String adPicUrl, String adPrdUrl) {
        this.adPicUrl = adPicUrl;
        this.adPrdUrl = adPrdUrl;;
    }

    public String getAdPicUrl4wbp() {
        return adPicUrl4wbp;
    }

    /**
     * These getters use the obtain prefix, so java.beans introspection does not see them as
     * property getters; of the four fields, only adPicUrl4wbp has a get method.
     */
    public String obtainAdPicUrl() {
        return adPicUrl;
    }

    public String obtainAdPrdUrl() {
        return adPrdUrl;
    }

    public HashMap<String, String> obtainReportClickToBI() {
        return reportClickToBI;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public void setAdPicUrl4wbp(String adPicUrl4wbp) {
        this.adPicUrl4wbp = adPicUrl4wbp;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }

    @Override
    public String toString() {
        return "HonorAdsEntity{" +
            "adPicUrl='" + adPicUrl + '\'' +
            ", adPrdUrl='" + adPrdUrl + '\'' +
            ", adPicUrl4wbp='" + adPicUrl4wbp + '\'' +
            ", reportClickToBI=" + reportClickToBI +
            '}';
    }
}
