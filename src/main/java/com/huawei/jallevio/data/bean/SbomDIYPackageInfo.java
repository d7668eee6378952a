/*
 * Describes one selectable item of a package as its code, name, short name, chosen GbomAttr,
 * pictures, two prices and a display position. Every member is a plain field with a getter and
 * setter, so nothing is validated or derived. Object fields read null and showIndex reads 0 until
 * they are filled.
 */
package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * SbomDIYPackageInfo：字段为调用方读写的服务端 JSON 字段
 */
public class SbomDIYPackageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sbomCode;

    private GbomAttr selectAttr;

    /**
     * photoName, photoPath and imgUrl are three separate strings; no method here joins them into
     * one address or picks between them.
     */
    private String photoName;

    private String photoPath;

    private String sbomName;

    /**
     * The prices are BigDecimal, which keeps exact decimal amounts; both are null when not set, so
     * compare or format them only after a null check.
     */
    private BigDecimal unitPrice;

    private BigDecimal originalPrice;

    private String sbomAbbr;

    /**
     * showIndex is a primitive, so a missing value reads as 0, the same as an explicit first
     * position.
     */
    private int showIndex;

    private String imgUrl;

    private String packageItemName;

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public GbomAttr getSelectAttr() {
        return selectAttr;
    }

    public void setSelectAttr(GbomAttr selectAttr) {
        this.selectAttr = selectAttr;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPackageItemName() {
        return packageItemName;
    }

    public void setPackageItemName(String packageItemName) {
        this.packageItemName = packageItemName;
    }
}
