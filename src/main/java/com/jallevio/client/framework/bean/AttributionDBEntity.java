/*
 * Plain record of a product id, an ads reference id, a row id and a stored time. Its string
 * constants hold the same values as the field names prdId, adsRefId and optTime.
 */
package com.jallevio.client.framework.bean;

/**
 * AttributionDBEntity
 *
 */
public class AttributionDBEntity {

    /**
     * 商品id键
     */
    public static final String PRD_ID = "prdId";

    public static final String ADS_REF_ID = "adsRefId";

    /**
     * 存储该记录的时间
     */
    public static final String OPT_TIME = "optTime";

    private long optTime;

    /**
     * Unlike the other three fields, id has no key constant.
     */
    private int id;

    private String prdId;

    private String adsRefId;


    public String getAdsRefId() {
        return this.adsRefId;
    }

    public int getId() {
        return this.id;
    }

    public long getOptTime() {
        return this.optTime;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public void setAdsRefId(String adsRefId) {
        this.adsRefId = adsRefId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }


}
