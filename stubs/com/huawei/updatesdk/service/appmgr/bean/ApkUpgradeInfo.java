/*
 * Stand-in for the app-store update SDK's upgrade description (com.huawei.updatesdk.service.appmgr.
 * bean.ApkUpgradeInfo, Huawei SDK, not served): name, version, size, notes, download URL and whether
 * the update is compulsory (1) or not (0).
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * Plain serializable fields with accessors; the download URL has no setter, so it stays null, and
 * the device type can only be written.
 */
public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name_;

    private String version_;

    private long size_;

    private String newFeatures_;

    private String downurl_;

    private int isCompulsoryUpdate_;

    private int devType_;

    public String getName_() {
        return name_;
    }

    public void setName_(String name) {
        this.name_ = name;
    }

    public String getVersion_() {
        return version_;
    }

    public void setVersion_(String version) {
        this.version_ = version;
    }

    public long getLongSize_() {
        return size_;
    }

    public void setSize_(long size) {
        this.size_ = size;
    }

    public String getNewFeatures_() {
        return newFeatures_;
    }

    public void setNewFeatures_(String newFeatures) {
        this.newFeatures_ = newFeatures;
    }

    public String getDownurl_() {
        return downurl_;
    }

    public int getIsCompulsoryUpdate_() {
        return isCompulsoryUpdate_;
    }

    public void setIsCompulsoryUpdate_(int isCompulsoryUpdate) {
        this.isCompulsoryUpdate_ = isCompulsoryUpdate;
    }

    public void setDevType_(int devType) {
        this.devType_ = devType;
    }
}
