/*
 * Carries the same display settings and ad fields as CooperationRegion plus a list of
 * ProductPosition entries, all as plain fields behind getters and setters with no logic between
 * them.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.ProductPosition;

import java.util.List;
import java.util.Map;

public class EliteProductRegion {
    private int contentNum;

    private String displayName;

    private int displayPattern;

    private String holderName;

    private int holderType;

    private int orderNum;

    private String pageHolder;

    private String seCode;

    /**
     * Product positions for this region; null until setPrdList is called, and getPrdList then
     * returns null rather than an empty list.
     */
    private List<ProductPosition> prdList;

    /**
     * The ad list and adsMap below are independent fields; setting one leaves the other untouched,
     * so code reading both must fill both.
     */
    private List<AdsContent> adsList;

    private Map<Integer, List<AdsContent>> adsMap;

    public List<AdsContent> getAdsList() {
        return adsList;
    }

    public Map<Integer, List<AdsContent>> getAdsMap() {
        return adsMap;
    }

    public int getContentNum() {
        return contentNum;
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

    public void setAdsList(List<AdsContent> adsList) {
        this.adsList = adsList;
    }

    public void setAdsMap(Map<Integer, List<AdsContent>> adsMap) {
        this.adsMap = adsMap;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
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
     * Keeps the caller's list reference as is, so edits made to that list afterwards also change
     * what getPrdList returns.
     */
    public void setPrdList(List<ProductPosition> prdList) {
        this.prdList = prdList;
    }

    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }

}
