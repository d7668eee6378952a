/*
 * Wraps a list of RegionRelVO entries under a field named data. The list is null until set.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import java.io.Serializable;

/**
 * HotCitiesResp：字段为调用方读写的服务端 JSON 字段
 */
public class HotCitiesResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<RegionRelVO> data;

    public List<RegionRelVO> getData() {
        return data;
    }

    public void setData(List<RegionRelVO> data) {
        this.data = data;
    }
}
