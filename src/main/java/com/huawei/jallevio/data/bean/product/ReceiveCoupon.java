/*
 * Pairs an activity code with a coupon batch code; EstPriceDetail keeps a list of these as its
 * batch codes. Both are plain strings with no checks.
 */
package com.huawei.jallevio.data.bean.product;

public class ReceiveCoupon {

    private String activityCode;

    private String batchCode;

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getBatchCode() {
        return this.batchCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }
}
