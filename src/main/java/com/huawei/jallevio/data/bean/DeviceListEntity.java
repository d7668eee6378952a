package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * DeviceListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class DeviceListEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String headlinesTypeList;

    public String getHeadlinesTypeList() {
        return headlinesTypeList;
    }

    public void setHeadlinesTypeList(String headlinesTypeList) {
        this.headlinesTypeList = headlinesTypeList;
    }
}
