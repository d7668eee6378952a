/*
 * Holds cart analytics data as plain fields with getters and setters and no logic: a list of SKU
 * codes and a list of SKUGroupBean entries, plus click, click type and load strings. The nested
 * SKUGroupBean carries one group's main SKU code and its related package, DP, GP, collection and
 * gift codes.
 */
package com.jallevio.client.monitor;

import java.util.List;

public class HiAnalyticsCartBean {
    private String click;
    private String clickType;
    private String load;
    /**
     * The field names SKUCode and SKUGroup match the keys HiAnalyticsCart writes into its map; the
     * accessors for SKUCode are named getSkuCodes and setSkuCodes.
     */
    private List<String> SKUCode;
    private List<SKUGroupBean> SKUGroup;

    /**
     * Only the two lists are set here; click, clickType and load stay null until their setters
     * run, and the lists are kept by reference, so later changes to them show here.
     */
    public HiAnalyticsCartBean(List<String> SKUCode, List<SKUGroupBean> SKUGroup) {
        this.SKUCode = SKUCode;
        this.SKUGroup = SKUGroup;
    }

    public String getClick() {
        return click;
    }

    public String getClickType() {
        return clickType;
    }

    public String getLoad() {
        return load;
    }

    public List<SKUGroupBean> getSKUGroup() {
        return SKUGroup;
    }

    public List<String> getSkuCodes() {
        return SKUCode;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public void setSKUGroup(List<SKUGroupBean> SKUGroup) {
        this.SKUGroup = SKUGroup;
    }

    public void setSkuCodes(List<String> skuCodes) {
        this.SKUCode = skuCodes;
    }

    /**
     * Has no declared constructor, so every field is null until set; SKUCode and DPcode are single
     * values while colSKU, packageSKUCode, GPcode, DPSKUCode and giftSKUCode are lists.
     */
    public static class SKUGroupBean {

        private String SKUCode;
        private String DPcode;
        private List<String> colSKU;
        private String packageCode;
        private List<String> packageSKUCode;
        private List<String> GPcode;
        private List<String> DPSKUCode;
        private String giftGroupID;
        private List<String> giftSKUCode;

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

        /**
         * Reads the SKUCode field; the accessor pair uses the name SkuCode.
         */
        public String getSkuCode() {
            return SKUCode;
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

        public void setSkuCode(String SKUCode) {
            this.SKUCode = SKUCode;
        }
    }
}
