/*
 * Carries a SKU display query result: a main commodity code, the related sbom codes and the list
 * of SKU display details, all exposed through plain getters and setters.
 */
package com.huawei.jallevio.data.bean.live;

import com.huawei.jallevio.data.bean.SKUDetailDispInfo;

import java.util.List;

/**
 * sku实体类
 *
 */
public class QuerySkuDetailDispResp {
    private String mMainCommCode;
    private List<String> sbomCodes;                 // 相关联的sbomCode
    private List<SKUDetailDispInfo> detailDispInfos;

    public List<SKUDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }

    public List<String> getSbomCodes() {
        return sbomCodes;
    }

    /**
     * The accessor pair is spelled getmMainCommCode and setmMainCommCode after the field as it
     * stands, and callers must use that exact spelling.
     */
    public String getmMainCommCode() {
        return mMainCommCode;
    }

    public void setDetailDispInfos(List<SKUDetailDispInfo> detailDispInfos) {
        this.detailDispInfos = detailDispInfos;
    }

    public void setSbomCodes(List<String> sbomCodes) {
        this.sbomCodes = sbomCodes;
    }

    public void setmMainCommCode(String mMainCommCode) {
        this.mMainCommCode = mMainCommCode;
    }
}
