/*
 * Describes the calling device with three String fields that Gson maps to JSON keys through
 * SerializedName; Request nests it as its deviceInfo member.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.request;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * Each SerializedName value matches its field name, so renaming a Java field leaves the JSON
     * key unchanged.
     */
    @SerializedName("androidVersion")
    private String androidVersion;

    @SerializedName("emuiVersion")
    private String emuiVersion;

    @SerializedName("terminalType")
    private String terminalType;

    public String getAndroidVersion() {
        return this.androidVersion;
    }

    public String getEmuiVersion() {
        return this.emuiVersion;
    }

    public String getTerminalType() {
        return this.terminalType;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
