package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.PrefereBuyPrd;

import java.util.List;

/**
 * Holds a code, begin and end times, a coupon flag kept as a String, a main SBOM code and a list
 * of PrefereBuyPrd entries, as plain fields with getters and setters and no checks.
 */
public class PrefereBuyInfo {
    /**
     * Both times are Strings that are never parsed or compared here, so an end time earlier than
     * the begin time is accepted as given.
     */
    private String beginTime;

    private String endTime;

    /**
     * A String rather than a boolean; its text is not parsed here, so callers compare the value
     * themselves.
     */
    private String isUseCoupon;

    private String mainSBOMCode;

    private List<PrefereBuyPrd> prefereBuyPrdList;

    private String prefereCode;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsUseCoupon() {
        return isUseCoupon;
    }

    public String getMainSBOMCode() {
        return mainSBOMCode;
    }

    public List<PrefereBuyPrd> getPrefereBuyPrdList() {
        return prefereBuyPrdList;
    }

    public String getPrefereCode() {
        return prefereCode;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public void setMainSBOMCode(String mainSBOMCode) {
        this.mainSBOMCode = mainSBOMCode;
    }

    /**
     * Stores the caller's reference without copying; null is accepted and returned unchanged by
     * the getter.
     */
    public void setPrefereBuyPrdList(List<PrefereBuyPrd> prefereBuyPrdList) {
        this.prefereBuyPrdList = prefereBuyPrdList;
    }

    public void setPrefereCode(String prefereCode) {
        this.prefereCode = prefereCode;
    }

}
