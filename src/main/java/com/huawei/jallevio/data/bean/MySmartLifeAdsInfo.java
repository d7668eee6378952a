/*
 * Wraps a list of MySmartLifeAds under a field of the same name. The list is null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * MySmartLifeAdsInfo：字段为调用方读写的服务端 JSON 字段
 */
public class MySmartLifeAdsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MySmartLifeAds> mySmartLifeAds;

    public List<MySmartLifeAds> getMySmartLifeAds() {
        return mySmartLifeAds;
    }

    public void setMySmartLifeAds(List<MySmartLifeAds> mySmartLifeAds) {
        this.mySmartLifeAds = mySmartLifeAds;
    }
}
