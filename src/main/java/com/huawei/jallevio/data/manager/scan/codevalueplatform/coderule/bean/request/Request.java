/*
 * Base body for requests, holding an app package name, an app version, a nested DeviceInfo and a
 * transaction ID, each bound to a fixed JSON key by SerializedName; QueryCacheReq inherits these
 * fields.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.request;

import com.google.gson.annotations.SerializedName;

public class Request {
    @SerializedName("appPkgName")
    private String appPkgName;

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Null until setDeviceInfo is called; the setter keeps the passed reference, not a copy.
     */
    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;

    @SerializedName("transactionID")
    private String transactionID;

    public String getAppPkgName() {
        return this.appPkgName;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getTransactionID() {
        return this.transactionID;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
