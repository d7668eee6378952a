/*
 * Serializable holder for a device's market name, OS brand code and OS version, written through
 * setters and read through getters. RobotJsInterface fills one from device lookups and turns it
 * into JSON for the page.
 */
package com.jallevio.client.service.entities;

import java.io.Serializable;

/**
 * description:设备信息实体类（暴露给H5）
 */
public class DeviceParam implements Serializable {
    // 序列化id
    private static final long serialVersionUID = -8863384489619067475L;

    private String marketName;

    /**
     * Plain int field, so it reads 0 until setOsBrand is called.
     */
    private int osBrand;

    private String osVersion;

    public String getMarketName() {
        return marketName;
    }

    public int getOsBrand() {
        return osBrand;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setMarketName(String mMarketName) {
        this.marketName = mMarketName;
    }

    public void setOsBrand(int mOsBrand) {
        this.osBrand = mOsBrand;
    }

    public void setOsVersion(String mOsVersion) {
        this.osVersion = mOsVersion;
    }
}
