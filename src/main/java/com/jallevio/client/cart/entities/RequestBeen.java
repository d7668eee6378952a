/*
 * Bundles one CartItem with the portal, version, language and country strings that go with it; the
 * five-argument constructor sets all of them together.
 */
package com.jallevio.client.cart.entities;

public class RequestBeen {

    /**
     * 请求参数（每一个都是商品的相关信息）
     */
    private CartItem mainItem;

    private String portal;

    private String version;

    /**
     * 语言
     */
    private String lang;

    /**
     * 国家
     */
    private String country;
    
    /**
     * Arguments are stored as given, with no null or format checks. Four of the parameters are
     * Strings, so swapping them would still compile, and the argument order must match the
     * parameter list.
     */
    public RequestBeen(CartItem mainItem, String portal, String version, String lang, String country) {
        this.mainItem = mainItem;
        this.portal = portal;
        this.version = version;
        this.lang = lang;
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public String getLang() {
        return lang;
    }

    public CartItem getMainItem() {
        return mainItem;
    }

    public String getPortal() {
        return portal;
    }

    public String getVersion() {
        return version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMainItem(CartItem mainItem) {
        this.mainItem = mainItem;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
