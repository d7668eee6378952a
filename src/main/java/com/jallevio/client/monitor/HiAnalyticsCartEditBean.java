/*
 * Plain holder for a cart edit event with getters and setters and no logic. It carries the same
 * code fields as HiAnalyticsCartBean.SKUGroupBean plus click and editType.
 */
package com.jallevio.client.monitor;

import java.util.List;

/**
 * With no declared constructor every field starts null, so a caller must set each value it needs
 * before the bean is read.
 */
public class HiAnalyticsCartEditBean {

    /**
     * Single codes sit in String fields, while the related package, GP, DP, collection and gift
     * codes are lists, kept by reference by their setters.
     */
    private String SKUCode;
    private String click;
    private List<String> colSKU;
    private String DPcode;
    private String packageCode;
    private List<String> packageSKUCode;
    private List<String> GPcode;
    private List<String> DPSKUCode;
    private String giftGroupID;
    private List<String> giftSKUCode;
    /**
     * editType and click are the two fields that SKUGroupBean does not have.
     */
    private String editType;

    public String getClick() {
        return click;
    }

    public List<String> getColSKU() {
        return colSKU;
    }

    public List<String> getDPSKUCode() {
        return DPSKUCode;
    }

    public String getDPcode() {
        return DPcode;
    }

    public String getEditType() {
        return editType;
    }

    public List<String> getGPcode() {
        return GPcode;
    }

    public String getGiftGroupID() {
        return giftGroupID;
    }

    public List<String> getGiftSKUCode() {
        return giftSKUCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public List<String> getPackageSKUCode() {
        return packageSKUCode;
    }

    /**
     * The SKUCode field is read and written through getSkuCode and setSkuCode.
     */
    public String getSkuCode() {
        return SKUCode;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setColSKU(List<String> colSKU) {
        this.colSKU = colSKU;
    }

    public void setDPSKUCode(List<String> DPSKUCode) {
        this.DPSKUCode = DPSKUCode;
    }

    public void setDPcode(String DPcode) {
        this.DPcode = DPcode;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }

    public void setGPcode(List<String> GPcode) {
        this.GPcode = GPcode;
    }

    public void setGiftGroupID(String giftGroupID) {
        this.giftGroupID = giftGroupID;
    }

    public void setGiftSKUCode(List<String> giftSKUCode) {
        this.giftSKUCode = giftSKUCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageSKUCode(List<String> packageSKUCode) {
        this.packageSKUCode = packageSKUCode;
    }

    public void setSkuCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }
}
