/*
 * Holds one nearby place from a location result; its fields have getters only, and the fixed
 * serialVersionUID keeps serialized copies readable after compatible changes to the class.
 */
package com.jallevio.client.address.bean;

import java.io.Serializable;

/**
 * 定位附近的一个地点（POI）：名称、地址、经纬度（"纬度,经度"）
 */
public class PoiInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private String address;

    private String location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }
}
