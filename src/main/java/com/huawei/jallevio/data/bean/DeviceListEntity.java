/*
 * Adds a list of DeviceModeInfo entries to whatever ResponseBean carries, in a serializable
 * object.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * DeviceListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class DeviceListEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<DeviceModeInfo> headlinesTypeList;

    public List<DeviceModeInfo> getHeadlinesTypeList() {
        return headlinesTypeList;
    }

    public void setHeadlinesTypeList(List<DeviceModeInfo> headlinesTypeList) {
        this.headlinesTypeList = headlinesTypeList;
    }
}
