/*
 * Holds two separate gift lists, DIY gifts and sbom gifts, each read and replaced through its own
 * getter and setter.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

/**
 * 查询Sbom 赠品DIY赠品
 *
 */

public class QuerySbomDIYGift {
    
    /**
     * diy赠品
     */
    private List<DIYGift> diyGiftList;
    
    /**
     * sbom赠品
     */
    private List<Gift> sbomGiftList;
    
    public List<DIYGift> getDiyGiftList() {
        return diyGiftList;
    }
    
    public List<Gift> getSbomGiftList() {
        return sbomGiftList;
    }
    
    public void setDiyGiftList(List<DIYGift> diyGiftList) {
        this.diyGiftList = diyGiftList;
    }
    
    public void setSbomGiftList(List<Gift> sbomGiftList) {
        this.sbomGiftList = sbomGiftList;
    }
    
    /**
     * Builds a debug string from both lists using each list's and element's own toString; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "QuerySbomDIYGift{" +
                "diyGiftList=" + diyGiftList +
                ", sbomGiftList=" + sbomGiftList +
                '}';
    }
}
