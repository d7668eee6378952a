package com.huawei.jallevio.data.bean.live;

import unnamed.CommonConstants;
import com.huawei.jallevio.data.constant.URLConstants;

public class QueryLiveActivityReq {

    Long version;

    String portal="3";

    String lang;

    String country;

    /**
     * If URLConstants.VERSION_CODE cannot be parsed as a long, version falls back to 0 instead of
     * failing construction. Language and country start at fixed defaults that the setters can
     * override.
     */
    public QueryLiveActivityReq(){
        try {
            version = Long.parseLong(URLConstants.VERSION_CODE);
        } catch (NumberFormatException e) {
            version = 0L;
        }

        lang = "zh_CN";
        country = CommonConstants.DEFAULT_COUNTRY;
    }

    public String getCountry() {
        return country;
    }

    public String getLang() {
        return lang;
    }

    public String getPortal() {
        return portal;
    }

    public Long getVersion() {
        return version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
