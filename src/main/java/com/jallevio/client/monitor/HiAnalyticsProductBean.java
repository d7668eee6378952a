/*
 * Plain holder for a product analytics event: product and button identifiers, main SKU, package,
 * DP and gift group codes, click and type, plus lists of related package, GP, DP, collection and
 * gift SKU codes. Values come in through one of two long positional constructors or through
 * setters, and the class has no logic. It carries the same set of values that
 * HiAnalyticsProductDetail's constructor takes.
 */
package com.jallevio.client.monitor;

import java.util.List;

public class HiAnalyticsProductBean {

    private String productId;
    private String buttonId;
    private String buttonName;
    /**
     * SKUCode is reached through getSkuCode and setSkuCode.
     */
    private String SKUCode;
    private String packageCode;
    private String DPcode;
    private String giftGroupID;
    private String click;
    /**
     * type is the only field the shorter constructor leaves unset.
     */
    private String type;
    /**
     * The list fields hold the caller's list objects as given; nothing here copies them.
     */
    private List<String> packageSKUCode;
    private List<String> GPcode;
    private List<String> DPSKUCode;
    private List<String> colSKU;
    private List<String> giftSKUCode;

    /**
     * Arguments are positional and mostly of one type: eight Strings, then type, then five lists.
     * Swapping two of them still compiles but stores values in the wrong fields, so callers must
     * follow this exact order.
     */
    public HiAnalyticsProductBean(String productId, String buttonId, String buttonName,
                                  String SKUCode, String packageCode, String DPcode, String giftGroupID, String click, String type,
                                  List<String> packageSKUCode, List<String> GPcode, List<String> DPSKUCode, List<String> colSKU,
                                  List<String> giftSKUCode) {
        // Each argument is assigned straight to its field with no null or empty check, so nulls
        // pass through unchanged.
        this.productId = productId;
        this.buttonId = buttonId;
        this.buttonName = buttonName;
        this.SKUCode = SKUCode;
        this.packageCode = packageCode;
        this.DPcode = DPcode;
        this.giftGroupID = giftGroupID;
        this.click = click;
        this.type = type;
        this.packageSKUCode = packageSKUCode;
        this.GPcode = GPcode;
        this.DPSKUCode = DPSKUCode;
        this.colSKU = colSKU;
        this.giftSKUCode = giftSKUCode;
    }
    /**
     * Same order as the full constructor with type left out; type stays null until setType is
     * called, so a bean built here reports null from getType.
     */
    public HiAnalyticsProductBean(String productId, String buttonId, String buttonName,
                                  String SKUCode, String packageCode, String DPcode, String giftGroupID, String click,
                                  List<String> packageSKUCode, List<String> GPcode, List<String> DPSKUCode, List<String> colSKU,
                                  List<String> giftSKUCode) {
        this.productId = productId;
        this.buttonId = buttonId;
        this.buttonName = buttonName;
        this.SKUCode = SKUCode;
        this.packageCode = packageCode;
        this.DPcode = DPcode;
        this.giftGroupID = giftGroupID;
        this.click = click;
        this.packageSKUCode = packageSKUCode;
        this.GPcode = GPcode;
        this.DPSKUCode = DPSKUCode;
        this.colSKU = colSKU;
        this.giftSKUCode = giftSKUCode;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getClick() {
        return click;
    }

    public List<String> getColSKU() {
        return colSKU;
    }

    public List<String> getDPSKUCode() {
        return DPSKUCode;
    }

    public String getDPcode() {
        return DPcode;
    }

    public List<String> getGPcode() {
        return GPcode;
    }

    public String getGiftGroupID() {
        return giftGroupID;
    }

    public List<String> getGiftSKUCode() {
        return giftSKUCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public List<String> getPackageSKUCode() {
        return packageSKUCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuCode() {
        return SKUCode;
    }

    /**
     * Returns null for beans built with the shorter constructor unless setType was called.
     */
    public String getType() {
        return type;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setColSKU(List<String> colSKU) {
        this.colSKU = colSKU;
    }

    public void setDPSKUCode(List<String> DPSKUCode) {
        this.DPSKUCode = DPSKUCode;
    }

    public void setDPcode(String DPcode) {
        this.DPcode = DPcode;
    }

    public void setGPcode(List<String> GPcode) {
        this.GPcode = GPcode;
    }

    public void setGiftGroupID(String giftGroupID) {
        this.giftGroupID = giftGroupID;
    }

    public void setGiftSKUCode(List<String> giftSKUCode) {
        this.giftSKUCode = giftSKUCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageSKUCode(List<String> packageSKUCode) {
        this.packageSKUCode = packageSKUCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }
    public void setSource(String source) {
    }

    public void setType(String type) {
        this.type = type;
    }
}
