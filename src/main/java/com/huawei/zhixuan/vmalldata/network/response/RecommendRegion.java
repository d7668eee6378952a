/*
 * Describes one recommendation block on a page: holder identifiers and type, display pattern and
 * name, an order number, a content count and the list of ProductPosition slots it contains. Plain
 * getters and setters only.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;

public class RecommendRegion {
    private String pageHolder;
    private String holderName;
    private String seCode;
    private int holderType;
    private int displayPattern;
    private String displayName;
    /**
     * orderNum and contentNum are stored as given; nothing here sorts by orderNum or checks
     * contentNum against the size of prdList.
     */
    private int orderNum;
    private int contentNum;
    /**
     * Null until set; callers iterating the slots must guard against that.
     */
    private List<ProductPosition> prdList;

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

    public void setPrdList(List<ProductPosition> prdList) {
        this.prdList = prdList;
    }

    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }
}
