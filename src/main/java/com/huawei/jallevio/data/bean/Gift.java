/*
 * Pairs an sbom code with the list of gift entries attached to it, both set and read through plain
 * accessors.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

public class Gift {
    private List<SbomGift> giftInfoList;

    private String sbomCode;

    public List<SbomGift> getGiftInfoList() {
        return giftInfoList;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setGiftInfoList(List<SbomGift> giftInfoList2) {
        giftInfoList = giftInfoList2;
    }

    public void setSbomCode(String sbomCode2) {
        sbomCode = sbomCode2;
    }
}
