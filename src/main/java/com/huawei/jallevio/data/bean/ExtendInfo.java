/*
 * Holds one service sku offer with its id, code, name, prices, product id, service type and sub
 * product type, plus shop, delivery and sale portal details. It is a plain serializable value with
 * accessors only. Several accessors use sku names while the fields use sbom names, and
 * getServiceType and queryServiceType both return the same field.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExtendInfo implements Serializable {
    private static final long serialVersionUID = 7167936327156620766L;

    private String carrierCode;

    private String deliveryMode;

    private String isSellbyWare;

    private boolean latestInventory = false;

    private String position;

    private long disPrdId;

    private String privilegeCode;

    private ArrayList<String> salePortalList;

    /**
     * Both constructors leave this at 1, unlike Extend, whose no-arg default is -1.
     */
    private int serviceType = 1;

    private String sbomCode;

    private long sbomId;

    private String sbomName;

    /**
     * Both prices start as empty strings rather than null, so a price that was never set reads as
     * "".
     */
    private String originPrice = "";

    private String salePrice = "";

    private String subProductName;

    private int subProductType;

    /**
     * Static accessor that exposes the serialization version constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getIsSellbyWare() {
        return isSellbyWare;
    }

    public boolean getLatestInventory() {
        return latestInventory;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Reads disPrdId; setPrdId writes the same field.
     */
    public long getPrdId() {
        return disPrdId;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public ArrayList<String> getSalePortalList() {
        return salePortalList;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * The sku-named accessors here and below read and write the sbomCode, sbomId and sbomName
     * fields.
     */
    public String getSkuCode() {
        return sbomCode;
    }

    public long getSkuId() {
        return sbomId;
    }

    public String getSkuName() {
        return sbomName;
    }

    public String getSkuOriginPrice() {
        return originPrice;
    }

    public String getSkuPrice() {
        return salePrice;
    }

    public int getSubProductType() {
        return subProductType;
    }

    /**
     * Reads subProductName, which setSubProductTypeName writes.
     */
    public String getSubProductTypeName() {
        return subProductName;
    }

    public int queryServiceType() {
        return serviceType;
    }

    public void setCarrierCode(String carrierCode2) {
        carrierCode = carrierCode2;
    }

    public void setDeliveryMode(String deliveryMode2) {
        deliveryMode = deliveryMode2;
    }

    public void setIsSellbyWare(String isSellbyWare2) {
        isSellbyWare = isSellbyWare2;
    }

    public void setLatestInventory(boolean latestInventory2) {
        latestInventory = latestInventory2;
    }

    public void setPosition(String position2) {
        position = position2;
    }

    public void setPrdId(long prdId2) {
        disPrdId = prdId2;
    }

    public void setPrivilegeCode(String privilegeCode2) {
        privilegeCode = privilegeCode2;
    }

    public void setSalePortalList(ArrayList<String> salePortalList2) {
        salePortalList = salePortalList2;
    }

    public void setServiceType(int serviceType2) {
        serviceType = serviceType2;
    }

    public void setSkuCode(String skuCode) {
        sbomCode = skuCode;
    }

    public void setSkuId(long skuId) {
        sbomId = skuId;
    }

    public void setSkuName(String skuName) {
        sbomName = skuName;
    }

    public void setSkuOriginPrice(String skuOriginPrice) {
        originPrice = skuOriginPrice;
    }

    public void setSkuPrice(String skuPrice) {
        salePrice = skuPrice;
    }

    public void setSubProductType(int subProductType2) {
        subProductType = subProductType2;
    }

    public void setSubProductTypeName(String subProductName2) {
        subProductName = subProductName2;
    }

    /**
     * Leaves out carrier code, delivery mode, sell-by-ware value, position, privilege code and
     * sale portal list.
     */
    public String toString() {
        return "ExtendInfo{skuId=" + sbomId + ", skuCode='" + sbomCode + '\'' + ", skuName='" + sbomName + '\''
                + ", skuPrice='" + salePrice + '\'' + ", skuOriginPrice='" + originPrice + '\'' + ", prdId=" + disPrdId
                + ", serviceType=" + serviceType + ", latestInventory='" + latestInventory + '\''
                + ", subProductType=" + subProductType + ", subProductTypeName='" + subProductName + '\'' + '}';
    }

    /**
     * Sets only the id, name, sale price and product id; originPrice stays "", serviceType stays 1
     * and latestInventory stays false.
     */
    public ExtendInfo(long skuId, String skuName, String skuPrice, long prdId) {
        sbomId = skuId;
        sbomName = skuName;
        salePrice = skuPrice;
        disPrdId = prdId;
    }

    public ExtendInfo() {
    }
}
