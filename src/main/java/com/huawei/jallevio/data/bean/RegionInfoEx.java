/*
 * Extends ResponseBean with one RegionInfo field that has a getter but no setter, so nothing in
 * this class assigns it.
 */
package com.huawei.jallevio.data.bean;


import com.jallevio.client.common.entities.ResponseBean;

public class RegionInfoEx extends ResponseBean {
    private static final long serialVersionUID = 4256521307585711302L;
    /**
     * 区域信息
     */
    private RegionInfo regionInfo;

    /**
     * getRegionInfo
     *
     * @return RegionInfo
     */
    public RegionInfo getRegionInfo() {
        return regionInfo;
    }

}
