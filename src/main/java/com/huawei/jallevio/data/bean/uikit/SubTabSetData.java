/*
 * Bundles everything one secondary tab needs: its floor modules, page information, layout
 * switches, titles and an order number. It is a plain holder over BaseUIData with no logic.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

/**
 * 二级Tab数据
 */
public class SubTabSetData extends BaseUIData {
    //楼层模块
    private List<FloorInfo> floorInfos;
    /**
     * Defaults to 0 when never set; this class only stores it and does not sort anything by it.
     */
    private int orderNum;
    //页面信息数据
    private PageInfo pageInfo;
    //二级Tab页面设置
    private SubTabLayoutInfo subTabLayoutInfo;
    //副标题
    private String subTitle;
    //Tab标题
    private String tabName;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by every
     * other holder of this object.
     */
    public List<FloorInfo> getFloorInfos() {
        return this.floorInfos;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public SubTabLayoutInfo getSubTabLayoutInfo() {
        return this.subTabLayoutInfo;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTabName() {
        return this.tabName;
    }

    public void setFloorInfos(List<FloorInfo> floorInfos) {
        this.floorInfos = floorInfos;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setSubTabLayoutInfo(SubTabLayoutInfo subTabLayoutInfo) {
        this.subTabLayoutInfo = subTabLayoutInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
