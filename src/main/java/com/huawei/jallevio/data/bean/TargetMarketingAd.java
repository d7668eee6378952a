/*
 * Response bean carrying one marketing ad: activity id, picture URL, display mode, product URL and
 * a string map used for click reporting. It extends ResponseBean and inherits that class's
 * members. The ad id and picture URL are read through obtain-prefixed methods instead of
 * get-prefixed ones.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.HashMap;

public class TargetMarketingAd extends ResponseBean {
    /**
     * Kept at 1L; changing it breaks deserialization of instances stored under the old value.
     */
    private static final long serialVersionUID = 1L;
    
    private Long adActivityId;
    
    private String adPicUrl;
    
    /**
     * Boxed Integer, so it is null when absent; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer displayMode;
    
    private String adPrdUrl;
    
    /**
     * The getter returns the stored map itself, so changes made by callers show up in this object.
     */
    private HashMap<String, String> reportClickToBI;
    
    public String getAdPrdUrl() {
        return adPrdUrl;
    }
    
    public Integer getDisplayMode() {
        return displayMode;
    }
    
    public HashMap<String, String> getReportClickToBI() {
        return reportClickToBI;
    }
    
    public Long obtainAdActivityId() {
        return adActivityId;
    }
    
    public String obtainAdPicUrl() {
        return adPicUrl;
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
    
    public void setDisplayMode(Integer displayMode) {
        this.displayMode = displayMode;
    }
    
    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }
}
