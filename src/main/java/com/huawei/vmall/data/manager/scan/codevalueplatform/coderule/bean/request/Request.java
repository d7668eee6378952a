/*
 * The common request body: the calling app's package and version, a DeviceInfo and a transaction
 * ID. Each is bound to a fixed JSON key for Gson.
 */
package com.huawei.vmall.data.manager.scan.codevalueplatform.coderule.bean.request;

import com.google.gson.annotations.SerializedName;

public class Request {
    /**
     * Subclasses such as QueryCacheReq inherit these keys, so changing one changes every request
     * type that extends this class.
     */
    @SerializedName("appPkgName")
    private String appPkgName;

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * A nested object. With Gson's default settings, a null deviceInfo is left out of the output
     * rather than written as null.
     */
    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;

    @SerializedName("transactionID")
    private String transactionID;

    public String getAppPkgName() {
        return appPkgName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getTransactionID() {
        return transactionID;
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
