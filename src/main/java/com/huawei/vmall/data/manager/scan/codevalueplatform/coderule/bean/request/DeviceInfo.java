/*
 * Holds three strings that describe the device. Gson writes and reads them under the JSON keys
 * fixed by @SerializedName.
 */
package com.huawei.vmall.data.manager.scan.codevalueplatform.coderule.bean.request;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * The JSON key is pinned by the annotation, so renaming the Java field does not change the
     * key. Changing the annotation does change the wire format.
     */
    @SerializedName("androidVersion")
    private String androidVersion;

    @SerializedName("emuiVersion")
    private String emuiVersion;

    @SerializedName("terminalType")
    private String terminalType;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getEmuiVersion() {
        return emuiVersion;
    }

    public String getTerminalType() {
        return terminalType;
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
