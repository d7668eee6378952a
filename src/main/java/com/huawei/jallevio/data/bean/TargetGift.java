/*
 * Serializable holder for gift data tied to one sbomCode, carrying two gift lists with different
 * element types and an activity id.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class TargetGift implements Serializable {
    private static final long serialVersionUID = -1206216338330678770L;

    /**
     * Defaults to an empty string rather than null, and this class has no setter for it.
     */
    private String sbomCode = "";
    private List<GiftInfoItem> giftInfos;
    /**
     * giftInfoList and actId start explicitly null, and giftInfos is null by default too, so
     * callers must check before use.
     */
    private List<SbomTargetGiftInfo> giftInfoList = null;
    private Long actId = null;

    public Long getActId() {
        return actId;
    }

    public List<SbomTargetGiftInfo> getGiftInfoList() {
        return giftInfoList;
    }

    public List<GiftInfoItem> getGiftInfos() {
        return giftInfos;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setActId(final Long actId) {
        this.actId = actId;
    }

    public void setGiftInfoList(final List<SbomTargetGiftInfo> giftInfoList) {
        this.giftInfoList = giftInfoList;
    }

    public void setGiftInfos(final List<GiftInfoItem> giftInfos) {
        this.giftInfos = giftInfos;
    }

}
