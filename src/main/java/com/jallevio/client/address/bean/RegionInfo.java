/*
 * Wraps the nearby places of a location result; getPois returns the held list itself, not a copy.
 */
package com.jallevio.client.address.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定位结果中的区域信息：附近地点列表
 */
public class RegionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PoiInfo> pois;

    public List<PoiInfo> getPois() {
        return pois;
    }
}
