/*
 * Carries a list of TagPhoto entries with four boolean flags (region, fromCoupon, fromSearch,
 * fromCategory) and a requestCount, on top of the ResponseBean result state. The flags are
 * independent fields, so more than one can be true at once, and nothing here enforces a single
 * source.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.TagPhoto;
import java.util.List;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryNewTagPhotoResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryNewTagPhotoResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean region;

    private boolean fromCoupon;

    /**
     * requestCount defaults to 0 and photoList to null; nothing ties requestCount to the list
     * size, so a caller must not assume they match.
     */
    private int requestCount;

    private boolean fromSearch;

    private boolean fromCategory;

    private List<TagPhoto> photoList;

    public boolean isRegion() {
        return region;
    }

    public void setRegion(boolean region) {
        this.region = region;
    }

    public boolean isFromCoupon() {
        return fromCoupon;
    }

    public void setFromCoupon(boolean fromCoupon) {
        this.fromCoupon = fromCoupon;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public boolean isFromCategory() {
        return fromCategory;
    }

    public void setFromCategory(boolean fromCategory) {
        this.fromCategory = fromCategory;
    }

    public List<TagPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<TagPhoto> photoList) {
        this.photoList = photoList;
    }
}
