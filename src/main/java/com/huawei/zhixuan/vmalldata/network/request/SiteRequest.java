/*
 * Site lookup body with five string fields that Gson writes under fixed names; the constructors
 * fill zero, one, three or all five of them and the setters change any one later. No getters
 * exist, so the values are reached only through the fields.
 */
package com.huawei.zhixuan.vmalldata.network.request;

import com.google.gson.annotations.SerializedName;

public class SiteRequest {

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("langCode")
    private String langCode;

    @SerializedName("channelCode")
    private String channelCode;

    /**
     * 规格
     */
    @SerializedName("model")
    private String model;

    /**
     * 地区
     */
    @SerializedName("regionalCode")
    private String regionalCode;

    /**
     * Leaves every field null.
     */
    public SiteRequest() {
        super();
    }

    /**
     * Only channelCode is set; the other four stay null.
     */
    public SiteRequest(String channelCode) {
        super();
        this.channelCode = channelCode;
    }

    public SiteRequest(String countryCode, String langCode, String channelCode) {
        this.countryCode = countryCode;
        this.langCode = langCode;
        this.channelCode = channelCode;
    }


    /**
     * Note the order: regionalCode comes before model in the parameters, unlike the order of the
     * fields above.
     */
    public SiteRequest(String countryCode, String langCode, String channelCode, String regionalCode, String model) {
        this.countryCode = countryCode;
        this.langCode = langCode;
        this.channelCode = channelCode;
        this.regionalCode = regionalCode;
        this.model = model;
    }


    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRegionalCode(String regionalCode) {
        this.regionalCode = regionalCode;
    }
}
