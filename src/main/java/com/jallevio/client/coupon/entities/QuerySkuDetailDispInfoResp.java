/*
 * Carries the SKU display query result, one SKUDetailDispInfo per entry.
 * QuerySkuDetailDispInfoRunnable fills it from JSON and then sets the success flag itself before
 * posting it on the EventBus.
 */
package com.jallevio.client.coupon.entities;

import java.io.Serializable;
import java.util.List;

public class QuerySkuDetailDispInfoResp implements Serializable{


    /**
     * Whatever the JSON holds here is overwritten: the runnable sets it to true whenever parsing
     * gave an object and false otherwise.
     */
    private boolean isSuccess;
    private List<SKUDetailDispInfo> detailDispInfos;

    public List<SKUDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDetailDispInfos(List<SKUDetailDispInfo> detailDispInfos) {
        this.detailDispInfos = detailDispInfos;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }


    @Override
    public String toString() {
        return "QuerySkuDetailDispInfoResp{" +
                "isSuccess=" + isSuccess +
                ", detailDispInfos=" + detailDispInfos +
                '}';
    }
}
