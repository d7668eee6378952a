/*
 * Serializable result bean for the location POI request, carrying a code, a success flag and the
 * RegionInfo; RegionPoiListRequest names it as its response class.
 */
package com.jallevio.client.address.manager;

import com.jallevio.client.address.bean.RegionInfo;

import java.io.Serializable;

/**
 * 定位结果
 */
public class RegionPoiListResp implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 4734726213037276279L;

    private String code;
    private RegionInfo regionInfo;
    private boolean success;

    public String getCode() {
        return code;
    }

    public RegionInfo getRegionInfo() {
        return regionInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRegionInfo(RegionInfo regionInfo) {
        this.regionInfo = regionInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
