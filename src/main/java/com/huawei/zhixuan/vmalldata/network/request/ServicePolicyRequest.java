/*
 * Paged query body whose constructor fills in fixed defaults for country, language, channel,
 * codes, paging and ordering, which callers may then override through the setters. Each field
 * carries a Gson SerializedName equal to its own name, so the JSON keys stay the same even if a
 * field is renamed.
 */
package com.huawei.zhixuan.vmalldata.network.request;

import com.google.gson.annotations.SerializedName;

public class ServicePolicyRequest {

    @SerializedName("cflag")
    private int cflag;

    @SerializedName("channelCode")
    private String channelCode;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("emui")
    private String emui;

    @SerializedName("knowTypeId")
    private String knowTypeId;

    @SerializedName("langCode")
    private String langCode;

    @SerializedName("lifeCode")
    private String lifeCode;

    @SerializedName("offeringCode")
    private String offeringCode;

    @SerializedName("orderSc")
    private String orderSc;

    @SerializedName("orderType")
    private String orderType;

    /**
     * Page and pageSize are held as strings, so they go out as JSON strings such as "1" and "15",
     * not numbers.
     */
    @SerializedName("page")
    private String page;

    @SerializedName("pageSize")
    private String pageSize;

    /**
     * Sets every field except offeringCode and orderSc, which stay null and, under Gson's default
     * of skipping nulls, are left out of the serialized JSON.
     */
    public ServicePolicyRequest() {
        setCountryCode("CN");
        setLangCode("zh_cn");
        setChannelCode("APP");
        setLifeCode("N9");
        setKnowTypeId("45");
        setPage("1");
        setPageSize("15");
        setOrderType("1");
        // setEmui runs twice here and the later call wins, so a new instance carries an empty emui
        // string rather than "emui6.0".
        setEmui("emui6.0");
        setCflag(1);
        setEmui("");
    }

    public int getCflag() {
        return cflag;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmui() {
        return emui;
    }

    public String getKnowTypeId() {
        return knowTypeId;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getLifeCode() {
        return lifeCode;
    }

    public String getOfferingCode() {
        return offeringCode;
    }

    public String getOrderSc() {
        return orderSc;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setCflag(int cflag) {
        this.cflag = cflag;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmui(String emui) {
        this.emui = emui;
    }

    public void setKnowTypeId(String knowTypeId) {
        this.knowTypeId = knowTypeId;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setLifeCode(String lifeCode) {
        this.lifeCode = lifeCode;
    }

    public void setOfferingCode(String offeringCode) {
        this.offeringCode = offeringCode;
    }

    public void setOrderSc(String orderSc) {
        this.orderSc = orderSc;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
