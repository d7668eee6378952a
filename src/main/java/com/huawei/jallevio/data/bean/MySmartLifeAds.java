/*
 * Holds one adPrdUrl string. With no explicit serialVersionUID, Java computes one from the class
 * structure.
 */
package com.huawei.jallevio.data.bean;

/**
 * MySmartLifeAds
 */
public class MySmartLifeAds implements java.io.Serializable {

    private String adPrdUrl;

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }
}
