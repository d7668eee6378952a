/*
 * Extends ResponseBean with a single string-keyed map of AdvertisementInfo objects.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.Map;

public class QueryAdvertisementEntity extends ResponseBean {
   
    private static final long serialVersionUID = -2417340006859186778L;
    
    /**
     * 广告
     */
    private Map<String, AdvertisementInfo> advertisementInfos;

    /**
     * @return the advertisementInfos
     */
    public Map<String, AdvertisementInfo> getAdvertisementInfos() {
        // Returns the stored map itself, not a copy, so changes made through it affect this
        // object; null until setAdvertisementInfos is called.
        return advertisementInfos;
    }

    /**
     * @param advertisementInfos the advertisementInfos to set
     */
    public void setAdvertisementInfos(Map<String, AdvertisementInfo> advertisementInfos) {
        this.advertisementInfos = advertisementInfos;
    }
}
