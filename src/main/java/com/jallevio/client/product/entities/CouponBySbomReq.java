/*
 * Parameters for a coupon lookup by sbom codes: the sbom list, kept by reference and null until
 * set, and two int switches, isFilterRepeat and isReturnDiscount, that stay 0 unless set.
 */
package com.jallevio.client.product.entities;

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

    public void setSbom(List<String> sbom) {
        this.sbom = sbom;
    }

}
