/*
 * Extends ResponseBean with an int type and a list of RegionVO entries, adding only plain
 * accessors; the list is null until setRegionInfos is called.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * AreaMcpData：字段为调用方读写的服务端 JSON 字段
 */
public class AreaMcpData extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;

    private List<RegionVO> regionInfos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RegionVO> getRegionInfos() {
        return regionInfos;
    }

    public void setRegionInfos(List<RegionVO> regionInfos) {
        this.regionInfos = regionInfos;
    }
}
