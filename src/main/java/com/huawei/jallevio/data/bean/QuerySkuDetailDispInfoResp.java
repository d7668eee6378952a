/*
 * Serializable result of a SKU detail display query: a list of SKUDetailDispInfo entries, a
 * success flag, a main commodity code, the int id of the page it came from, and a list of SBOM
 * code strings. All fields use plain accessors with no checks.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class QuerySkuDetailDispInfoResp implements Serializable {



    private static final long serialVersionUID = -6438519428637341933L;


    /**
     * Sku详细展示信息
     */
    private List<com.huawei.jallevio.data.bean.SKUDetailDispInfo> detailDispInfos;

    /**
     * 是否成功
     */
    private boolean isSuccess;

    /**
     * The m prefix carries into the accessors, getmMainCommCode and setmMainCommCode, so any
     * lookup by accessor name must keep the lowercase m.
     */
    private String mMainCommCode;

    /**
     * at the page is from
     */
    private int fromWhichPage;

    /**
     * Null until setSbomCodes is called; it is separate from the codes inside detailDispInfos and
     * is not kept in step with them.
     */
    private List<String> sbomCodes;

    /**
     * 获取
     */
    public List<com.huawei.jallevio.data.bean.SKUDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }

    public int getFromWhichPage() {
        return fromWhichPage;
    }

    public List<String> getSbomCodes() {
        return sbomCodes;
    }

    /**
     * 获取
     */
    public String getmMainCommCode() {
        return mMainCommCode;
    }

    /**
     * 获取
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDetailDispInfos(List<SKUDetailDispInfo> detailDispInfos) {
        this.detailDispInfos = detailDispInfos;
    }

    public void setFromWhichPage(int fromWhichPage) {
        this.fromWhichPage = fromWhichPage;
    }

    public void setSbomCodes(List<String> sbomCodes) {
        this.sbomCodes = sbomCodes;
    }

    /**
     * The parameter is success and the field isSuccess; because the names differ, the assignment
     * needs no this qualifier.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * 设置
     */
    public void setmMainCommCode(String mMainCommCode) {
        this.mMainCommCode = mMainCommCode;
    }

    /**
     * toString
     *
     * @return QuerySkuDetailDispInfoResp
     */
    @Override
    public String toString() {
        // Prints only isSuccess and detailDispInfos; mMainCommCode, fromWhichPage and sbomCodes
        // are left out, so logs built from it will not show them.
        return "QuerySkuDetailDispInfoResp{isSuccess=" + this.isSuccess + ", detailDispInfos=" + this.detailDispInfos
                                                                                                 + '}';
    }
}
