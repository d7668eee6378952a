/*
 * Request body that carries a language, a country, a version, a portal, an order code and a list
 * of SKU codes. Each field has a getter and setter that store and return the value unchanged, null
 * included, with no checks and no required order of calls.
 */
package com.jallevio.client.framework.share;

import java.util.List;

/**
 * ShareIdRequest
 *
 */
public class ShareIdRequest {

    private String lang;

    private String country;

    private String version;

    private String portal;

    private String orderCode;

    /**
     * The setter keeps the caller's list reference rather than copying it, so later changes to
     * that list show through getSkuCodes.
     */
    private List<String> skuCodes;

    /**
     * getCountry
     *
     * @return String
     */
    public String getCountry() {
        return country;
    }

    /**
     * getLang
     *
     * @return String
     */
    public String getLang() {
        return lang;
    }

    /**
     * getOrderCode
     *
     * @return String
     */
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * getPortal
     *
     * @return String
     */
    public String getPortal() {
        return portal;
    }

    /**
     * getSkuCodes
     *
     * @return List<String>
     */
    public List<String> getSkuCodes() {
        return skuCodes;
    }

    /**
     * getVersion
     *
     * @return String
     */
    public String getVersion() {
        return version;
    }

    /**
     * setCountry
     *
     * @param country String
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * setLang
     *
     * @param lang String
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * setOrderCode
     *
     * @param orderCode String
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * setPortal
     *
     * @param portal String
     */
    public void setPortal(String portal) {
        this.portal = portal;
    }

    /**
     * setSkuCodes
     *
     * @param skuCodes List
     */
    public void setSkuCodes(List<String> skuCodes) {
        // Stores the reference as given; passing null makes getSkuCodes return null, so readers
        // must check before iterating.
        this.skuCodes = skuCodes;
    }

    /**
     * setVersion
     *
     * @param version String
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
