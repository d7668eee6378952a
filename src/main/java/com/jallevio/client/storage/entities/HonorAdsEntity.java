package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ad内容实体
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HonorAdsEntity extends AbstractMessageEntity {

    private static final long serialVersionUID = 1618807912982997962L;
    // 广告滚动图片
    private String adPicUrl;
    // 广告产品URL
    private String adPrdUrl;
    // 向BI报送的预置点击自定义消息
    private HashMap<String, String> reportClickToBI;

    /**
     * Jackson needs this no-arg constructor to create the object before it calls the setters.
     */
    public HonorAdsEntity() {
    	
    }
    
    public HonorAdsEntity(String adPicUrl) {
    	this.adPicUrl = adPicUrl;
    }

    /**
     * @return the adPicUrl
     */
    public String obtainAdPicUrl() {
        // Jackson only picks up get and is readers, so the obtain readers are not written out as
        // properties. The setters still fill them when JSON is read.
        return adPicUrl;
    }

    /**
     * @return the adPrdUrl
     */
    public String obtainAdPrdUrl() {
        return adPrdUrl;
    }

    /**
     * @return the reportClickToBI
     */
    public HashMap<String, String> obtainReportClickToBI() {
        return reportClickToBI;
    }

    /**
     * @param adPicUrl
     *            the adPicUrl to set
     */
    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    /**
     * @param adPrdUrl
     *            the adPrdUrl to set
     */
    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    /**
     * @param reportClickToBI
     *            the reportClickToBI to set
     */
    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }
}
