/*
 * Stand-in for the HMS location kit's request header (com.huawei.hms.location.api.request.
 * BaseLocationReq, Huawei SDK, not served): who asked and under which transaction id.
 */
package com.huawei.hms.location.api.request;

public class BaseLocationReq {
    private final String locTransactionId;

    private final String packageName;

    public BaseLocationReq(String locTransactionId, String packageName) {
        this.locTransactionId = locTransactionId;
        this.packageName = packageName;
    }

    public String getLocTransactionId() {
        return locTransactionId;
    }

    public String getPackageName() {
        return packageName;
    }
}
