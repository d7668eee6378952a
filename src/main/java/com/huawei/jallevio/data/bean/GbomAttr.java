/*
 * Describes one attribute option. It holds a name and value, a photo name and path, a check flag,
 * and optional references to a SbomDIYPackageInfo and a SbomGift.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * GbomAttr：字段为调用方读写的服务端 JSON 字段
 */
public class GbomAttr implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Name and path are stored separately, and nothing here joins them into one location.
     */
    private String photoName;

    private String photoPath;

    private String attrName;

    private String attrValue;

    /**
     * False by default. In this class only setCheck changes it.
     */
    private boolean check;

    /**
     * Null unless set. This field and sbomGift may both be set at once, since nothing here makes
     * them exclusive.
     */
    private SbomDIYPackageInfo sbomDIYPackageInfo;

    private SbomGift sbomGift;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SbomDIYPackageInfo getSbomDIYPackageInfo() {
        return sbomDIYPackageInfo;
    }

    public void setSbomDIYPackageInfo(SbomDIYPackageInfo sbomDIYPackageInfo) {
        this.sbomDIYPackageInfo = sbomDIYPackageInfo;
    }

    public SbomGift getSbomGift() {
        return sbomGift;
    }

    public void setSbomGift(SbomGift sbomGift) {
        this.sbomGift = sbomGift;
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
}
