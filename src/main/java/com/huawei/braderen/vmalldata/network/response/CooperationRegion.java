/*
 * Holds one region's display settings and its ad content as plain fields, each read and written
 * through a matching getter and setter, with no checks or derived values between them.
 */
package com.huawei.braderen.vmalldata.network.response;

import java.util.List;
import java.util.Map;

public class CooperationRegion {
    private int contentNum;

    private String displayName;

    private int displayPattern;

    private String holderName;

    private int holderType;

    private int orderNum;

    private String pageHolder;

    private String seCode;

    /**
     * The flat ad list; nothing in this class builds adsMap from it or keeps the two in step, so a
     * caller that fills one must fill the other itself if both are read.
     */
    private List<AdsContent> adsList;

    /**
     * Ads grouped under an Integer key; what the key means is decided by whoever fills the map,
     * not by this class.
     */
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

    public String getSeCode() {
        return seCode;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to the list
     * show through getAdsList; null is accepted and returned as is.
     */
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

    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }

}
