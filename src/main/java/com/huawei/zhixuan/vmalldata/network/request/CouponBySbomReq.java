/*
 * Plain data holder for a coupon query keyed by a list of sbom codes, with two int options that
 * default to 0 when their setters are never called.
 */
package com.huawei.zhixuan.vmalldata.network.request;

import java.util.List;

public class CouponBySbomReq {

    private int isFilterRepeat;

    private int isReturnDiscount;

    private List<String> sbom;

    public int getIsFilterRepeat() {
        return isFilterRepeat;
    }

    public int getIsReturnDiscount() {
        return isReturnDiscount;
    }

    public List<String> getSbom() {
        return sbom;
    }

    public void setIsFilterRepeat(int isFilterRepeat) {
        this.isFilterRepeat = isFilterRepeat;
    }

    public void setIsReturnDiscount(int isReturnDiscount) {
        this.isReturnDiscount = isReturnDiscount;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in this request.
     */
    public void setSbom(List<String> sbom) {
        this.sbom = sbom;
    }
}
