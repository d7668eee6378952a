package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SbomDIYPackageInfo：字段为调用方读写的服务端 JSON 字段
 */
public class SbomDIYPackageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sbomCode;

    private GbomAttr selectAttr;

    private String photoName;

    private String photoPath;

    private String sbomName;

    private String unitPrice;

    private String originalPrice;

    private String sbomAbbr;

    private String showIndex;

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

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public String getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(String showIndex) {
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
