/*
 * Result of a photo query for DIY tags: the photo list, a request counter and four boolean markers
 * that callers set to record where the request came from. All fields are private with plain
 * accessors; the booleans use is-getters and setters without the is prefix.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;

public class QueryDIYTagPhotoResp extends BaseResponse {

    /**
     * 用于标识返回结果
     */
    private boolean isRegion;
    /**
     * The coupon, search and category markers are independent booleans, so nothing stops more than
     * one from being true at once.
     */
    private boolean isFromCoupon;
    private boolean isFromSearch;
    private boolean isFromCategory;
    private List<DIYTagPhoto> photoList;
    /**
     * requestCount is stored as set and defaults to 0; it is never incremented here.
     */
    private int requestCount;

    public List<DIYTagPhoto> getPhotoList() {
        return photoList;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public boolean isFromCategory() {
        return isFromCategory;
    }

    public boolean isFromCoupon() {
        return isFromCoupon;
    }

    public boolean isFromSearch() {
        return isFromSearch;
    }

    public boolean isRegion() {
        return isRegion;
    }

    public void setFromCategory(boolean fromCategory) {
        isFromCategory = fromCategory;
    }

    public void setFromCoupon(boolean fromCoupon) {
        isFromCoupon = fromCoupon;
    }

    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    public void setPhotoList(List<DIYTagPhoto> photoList) {
        this.photoList = photoList;
    }

    public void setRegion(boolean region) {
        isRegion = region;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }
}
