/*
 * Wraps one page of SKUDetailDispInfo entries along with a success flag and a page count, storing
 * and returning each value as given.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

public class SkuDetailDispInfosEntity {
    private boolean isSuccess;

    private int pageCount;

    /**
     * Null until set; the getter returns this same list with no copy.
     */
    private List<SKUDetailDispInfo> currentSkuDetailDispInfos;

    public List<SKUDetailDispInfo> getCurrentSkuDetailDispInfos() {
        return currentSkuDetailDispInfos;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCurrentSkuDetailDispInfos(List<SKUDetailDispInfo> currentSkuDetailDispInfos) {
        this.currentSkuDetailDispInfos = currentSkuDetailDispInfos;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        // Relies on each element's own toString, and an unset list prints as null.
        return "SkuDetailDispInfosEntity{" + "isSuccess=" + isSuccess + ", pageCount=" + pageCount
            + ", currentSkuDetailDispInfos=" + currentSkuDetailDispInfos + '}';
    }
}
