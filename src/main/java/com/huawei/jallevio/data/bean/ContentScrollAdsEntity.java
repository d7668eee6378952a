/*
 * A response bean that extends `ResponseBean` and adds a single map of advertisement info keyed by
 * string. The map stays null until it is set, and the getter returns the stored map itself.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.Map;

public class ContentScrollAdsEntity extends ResponseBean {
    private static final long serialVersionUID = -8802649883072651219L;

    public Map<String, AdvertisementInfo> getAdvertisementInfos() {
        return advertisementInfos;
    }

    public void setAdvertisementInfos(Map<String, AdvertisementInfo> advertisementInfos) {
        this.advertisementInfos = advertisementInfos;
    }

    private Map<String, AdvertisementInfo> advertisementInfos;
}
