// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpay.aidl.PayState: what the wallet's pay
// service answers to a pay request (status code, "0" for accepted, and the wallet screen to open).
package com.huawei.petalpay.aidl;

public class PayState {
    private final String statusCode;

    private final String sysInfo;

    public PayState(String statusCode, String sysInfo) {
        this.statusCode = statusCode;
        this.sysInfo = sysInfo;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSysInfo() {
        return sysInfo;
    }
}
