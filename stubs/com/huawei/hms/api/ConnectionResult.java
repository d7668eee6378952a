/*
 * Stand-in for HMS Core's connection result (com.huawei.hms.api.ConnectionResult, Huawei SDK, not
 * served): the error code of a failed connection to HMS Core.
 */
package com.huawei.hms.api;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
