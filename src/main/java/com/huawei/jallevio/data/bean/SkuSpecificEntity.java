/*
 * Carries one specification lookup result for a SKU: a success flag and numeric code, the SKU
 * code, and two specification lists, one of major attributes and one of full specification
 * entries. prdActIndex is stored next to the response data only so that results can be matched to
 * requests. The getters return the stored list references directly, and a list stays null if it
 * was never set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * sku specification entity
 */
public class SkuSpecificEntity implements Serializable {
    private static final long serialVersionUID = 6388998386231341542L;

    private String skuCode;

    /**
     * Set by the client from the request, so a subscriber can tell which request it answers.
     */
    private int prdActIndex;
    /**
     * 成功标记
     */
    private boolean success;

    /**
     * 返回码
     */
    private int code;

    /**
     * 规格列表
     */
    private List<GbomAttrBase> majorSpecificationList;

    /**
     * Full specification entries, kept apart from majorSpecificationList; either list may be null
     * and they are never merged here.
     */
    private List<SpecificationEntity> specificationsList;

    public int getCode() {
        return code;
    }

    public List<GbomAttrBase> getMajorSpecificationList() {
        return majorSpecificationList;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public List<SpecificationEntity> getSpecificationsList() {
        return specificationsList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMajorSpecificationList(List<GbomAttrBase> majorSpecificationList) {
        this.majorSpecificationList = majorSpecificationList;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSpecificationsList(List<SpecificationEntity> specificationsList) {
        this.specificationsList = specificationsList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPrdActIndex(int prdActIndex) {
        this.prdActIndex = prdActIndex;
    }

    public int getPrdActIndex() {
        return prdActIndex;
    }
}
