/*
 * Keyword search result list built on ResponseBean; Gson fills data, and keywords is overwritten
 * after parsing by the search runnable with the request's keywords parameter.
 */
package com.jallevio.client.deliveryAddress.entities;

import com.huawei.jallevio.data.bean.LocationVOEntity;
import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class LocationVoListEntity extends ResponseBean {
    private List<LocationVOEntity> data;
    /**
     * Stays null on the empty instance posted when the search fails.
     */
    private String keywords;

    public List<LocationVOEntity> getData() {
        return data;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setData(List<LocationVOEntity> data) {
        this.data = data;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
