/*
 * Holds a floor region: display settings, a virtual id in place of the content count the other
 * region classes carry, a product position list, and ads both as a list and as a keyed map, all
 * plain fields with direct getters and setters.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.ProductPosition;

import java.util.List;
import java.util.Map;

public class FloorRegion {
    /**
     * An int here while PageInfo keeps its virtualId as a String, so moving the value between the
     * two needs a conversion.
     */
    private int virtualId;

    private String displayName;

    private int displayPattern;

    private String holderName;

    private int holderType;

    private int orderNum;

    private String pageHolder;

    private String seCode;

    private List<ProductPosition> prdList;

    /**
     * Independent of adsMap; neither setter updates the other field, so both must be filled if
     * both are read.
     */
    private List<AdsContent> adsList;

    private Map<Integer, List<AdsContent>> adsMap;

    public List<AdsContent> getAdsList() {
        return adsList;
    }

    public Map<Integer, List<AdsContent>> getAdsMap() {
        return adsMap;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayPattern() {
        return displayPattern;
    }

    public String getHolderName() {
        return holderName;
    }

    public int getHolderType() {
        return holderType;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getPageHolder() {
        return pageHolder;
    }

    public List<ProductPosition> getPrdList() {
        return prdList;
    }

    public String getSeCode() {
        return seCode;
    }

    public int getVirtualId() {
        return virtualId;
    }

    public void setAdsList(List<AdsContent> adsList) {
        this.adsList = adsList;
    }

    public void setAdsMap(Map<Integer, List<AdsContent>> adsMap) {
        this.adsMap = adsMap;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayPattern(int displayPattern) {
        this.displayPattern = displayPattern;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPageHolder(String pageHolder) {
        this.pageHolder = pageHolder;
    }

    /**
     * Keeps the caller's list reference without copying; later edits to that list show through
     * getPrdList.
     */
    public void setPrdList(List<ProductPosition> prdList) {
        this.prdList = prdList;
    }

    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }

    public void setVirtualId(int virtualId) {
        this.virtualId = virtualId;
    }

}
