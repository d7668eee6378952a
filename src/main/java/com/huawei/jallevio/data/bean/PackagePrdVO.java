/*
 * Pairs one disPrdId, held as a string, with its list of DIYSbomPackageInfo entries; plain
 * accessors only.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class PackagePrdVO implements Serializable {
    private static final long serialVersionUID = 7344236359879176538L;

    private String disPrdId;
    private List<DIYSbomPackageInfo> sbomDIYPackageInfos;

    public String getDisPrdId() {
        return disPrdId;
    }

    public List<DIYSbomPackageInfo> getSbomDIYPackageInfos() {
        return sbomDIYPackageInfos;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through.
     */
    public void setSbomDIYPackageInfos(List<DIYSbomPackageInfo> sbomDIYPackageInfos) {
        this.sbomDIYPackageInfos = sbomDIYPackageInfos;
    }
}
