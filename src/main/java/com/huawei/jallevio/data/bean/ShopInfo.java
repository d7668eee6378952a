/*
 * Carries a shop's details as plain fields: a code, names, a type string, and int flags for
 * cross-border, display and service provider. It also holds a service URL, service phone numbers,
 * a list of ServiceInfo notes and a list of ShopCert certificates. Every accessor reads or writes
 * its field directly with no null handling, so the lists and strings are null until set, while the
 * ints start at 0.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {
    private static final long serialVersionUID = 2172923753841116015L;
    /**
     * Set to 0 explicitly, the same value an int field gets anyway, so a flag that is never set
     * reads as 0.
     */
    private int crossBorderFlag = 0;
    private int displayToCustomer;
    private List<ServiceInfo> serviceNotes;
    private List<String> servicePhone;
    private int serviceProvider;
    private String serviceUrl;
    private List<ShopCert> shopCertList;
    private String shopCode;
    private String shopEntryName;
    private String shopName;
    private String shopType;

    public int getCrossBorderFlag() {
        return this.crossBorderFlag;
    }

    public int getDisplayToCustomer() {
        return this.displayToCustomer;
    }

    public List<ServiceInfo> getServiceNote() {
        return this.serviceNotes;
    }

    /**
     * Returns the stored list itself; the phone numbers are plain strings with no formatting
     * applied here.
     */
    public List<String> getServicePhone() {
        return this.servicePhone;
    }

    public int getServiceProvider() {
        return this.serviceProvider;
    }

    public String getServiceUrl() {
        return this.serviceUrl;
    }

    public List<ShopCert> getShopCertList() {
        return this.shopCertList;
    }

    public String getShopCode() {
        return this.shopCode;
    }

    public String getShopEntryName() {
        return this.shopEntryName;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getShopType() {
        return this.shopType;
    }

    public void setCrossBorderFlag(int crossBorderFlag) {
        this.crossBorderFlag = crossBorderFlag;
    }

    public void setDisplayToCustomer(int displayToCustomer) {
        this.displayToCustomer = displayToCustomer;
    }

    public void setServiceNote(List<ServiceInfo> serviceNotes) {
        this.serviceNotes = serviceNotes;
    }

    public void setServicePhone(List<String> servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceProvider(int serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setShopCertList(List<ShopCert> shopCertList) {
        this.shopCertList = shopCertList;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopEntryName(String shopEntryName) {
        this.shopEntryName = shopEntryName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
