/*
 * Message entity for one advertisement: a picture address, a target address, an alternative
 * picture address and a string map of click-report parameters, with a toString that prints all
 * four.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.HashMap;

/**
 * 广告实体
 */
public class HonorAdsEntity extends AbstractMessageEntity
{
    
    private static final long serialVersionUID = 1618807912982997962L;
    
    /**
     * 广告图片
     */
    private String adPicUrl;
    
    /**
     * 广告地址
     */
    private String adPrdUrl;
    
    /**
     * Separate picture address with no default; neither constructor fills it, so it is set only
     * through setAdPicUrl4wbp.
     */
    private String adPicUrl4wbp;
    
    /**
     * 点击上报相关参数
     */
    private HashMap<String, String> reportClickToBI;
    
    public HonorAdsEntity()
    {
    }
    
    /**
     * Fills the picture and target addresses only, leaving adPicUrl4wbp and reportClickToBI null.
     */
    public HonorAdsEntity(String adPicUrl, String adPrdUrl)
    {
        this.adPicUrl = adPicUrl;
        this.adPrdUrl = adPrdUrl;
    }
    
    public String obtainAdPicUrl()
    {
        return adPicUrl;
    }
    
    public void setAdPicUrl(String adPicUrl)
    {
        this.adPicUrl = adPicUrl;
    }
    
    public String obtainAdPrdUrl()
    {
        return adPrdUrl;
    }
    
    public void setAdPrdUrl(String adPrdUrl)
    {
        this.adPrdUrl = adPrdUrl;
    }
    
    /**
     * Returns the stored map itself, so changes a caller makes to it affect this entity; null when
     * it was never set.
     */
    public HashMap<String, String> obtainReportClickToBI()
    {
        return reportClickToBI;
    }
    
    public void setReportClickToBI(HashMap<String, String> reportClickToBI)
    {
        this.reportClickToBI = reportClickToBI;
    }
    
    public String getAdPicUrl4wbp()
    {
        return adPicUrl4wbp;
    }
    
    public void setAdPicUrl4wbp(String adPicUrl4wbp)
    {
        this.adPicUrl4wbp = adPicUrl4wbp;
    }
    
    /**
     * Null fields print as the word null, and reportClickToBI prints through HashMap's own
     * toString in the form {key=value, ...}.
     */
    @Override
    public String toString()
    {
        return "HonorAdsEntity{" + "adPicUrl='" + adPicUrl + '\''
                + ", adPrdUrl='" + adPrdUrl + '\'' + ", adPicUrl4wbp='"
                + adPicUrl4wbp + '\'' + ", reportClickToBI=" + reportClickToBI
                + '}';
    }
}
