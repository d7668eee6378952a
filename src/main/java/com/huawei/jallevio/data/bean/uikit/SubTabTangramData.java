/*
 * Holds a secondary tab's floor modules, page information and order number together with its raw
 * Tangram layout as an org.json JSONArray. The JSON is stored and handed out as given and is not
 * parsed here.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

import org.json.JSONArray;

/**
 * 二级Tab数据
 */
public class SubTabTangramData {
    //楼层模块
    private List<FloorInfo> floorInfoList;
    private int orderNum;
    //页面信息
    private PageInfo pageInfo;
    //Tangram JSON数据
    private JSONArray tangramData;

    public List<FloorInfo> getFloorInfoList() {
        return this.floorInfoList;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    /**
     * Returns the same mutable JSONArray that was set, so edits through it change this object's
     * data.
     */
    public JSONArray getTangramData() {
        return this.tangramData;
    }

    public void setFloorInfoList(List<FloorInfo> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setTangramData(JSONArray tangramData) {
        this.tangramData = tangramData;
    }
}
