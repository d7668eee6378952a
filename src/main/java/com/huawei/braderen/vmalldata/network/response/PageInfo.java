/*
 * Describes one tab page: content type, default flag, order, sale portal, name, ids and outer
 * link, plus the regions it holds (recommend, cooperation, elite product, top ads and a floor
 * list). All state is plain fields behind getters and setters with no logic, so each region getter
 * returns null until its setter is called.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.RecommendRegion;

import java.util.List;

public class PageInfo {
    private int contentType;

    private int isDefault;

    private int orderNum;

    private int salePortal;

    private String tabName; // tab页面名称

    /**
     * A long, while virtualId below is a String; the two ids are separate and nothing here links
     * them.
     */
    private long tabTypeId;

    /**
     * Kept as a String here, whereas FloorRegion stores its virtualId as an int.
     */
    private String virtualId;

    private RecommendRegion recommendRegion;

    private CooperationRegion cooperationRegion;

    private EliteProductRegion eliteProductRegion;

    private TopAds topAdsRegion;

    /**
     * Has no access modifier, so classes in this package can read and write it directly without
     * going through setFloorRList.
     */
    List<FloorRegion> floorRList;

    /* 外链链接 */
    private String outerLink;

    public int getContentType() {
        return contentType;
    }

    public CooperationRegion getCooperationRegion() {
        return cooperationRegion;
    }

    public EliteProductRegion getEliteProductRegion() {
        return eliteProductRegion;
    }

    public List<FloorRegion> getFloorRList() {
        return floorRList;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getOuterLink() {
        return outerLink;
    }

    public RecommendRegion getRecommendRegion() {
        return recommendRegion;
    }

    public int getSalePortal() {
        return salePortal;
    }

    public String getTabName() {
        return tabName;
    }

    public long getTabTypeId() {
        return tabTypeId;
    }

    public TopAds getTopAdsRegion() {
        return topAdsRegion;
    }

    public String getVirtualId() {
        return virtualId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCooperationRegion(CooperationRegion cooperationRegion) {
        this.cooperationRegion = cooperationRegion;
    }

    public void setEliteProductRegion(EliteProductRegion eliteProductRegion) {
        this.eliteProductRegion = eliteProductRegion;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through
     * getFloorRList.
     */
    public void setFloorRList(List<FloorRegion> floorRList) {
        this.floorRList = floorRList;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOuterLink(String outerLink) {
        this.outerLink = outerLink;
    }

    public void setRecommendRegion(RecommendRegion recommendRegion) {
        this.recommendRegion = recommendRegion;
    }

    public void setSalePortal(int salePortal) {
        this.salePortal = salePortal;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabTypeId(long tabTypeId) {
        this.tabTypeId = tabTypeId;
    }

    public void setTopAdsRegion(TopAds topAdsRegion) {
        this.topAdsRegion = topAdsRegion;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

}
