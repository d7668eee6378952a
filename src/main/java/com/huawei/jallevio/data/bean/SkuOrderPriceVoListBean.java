/*
 * Carries one order line's product data: sbom code, name, abbreviation and promo words, photo path
 * and name, a disPrdId, three prices, price and button modes, a product page type, two status
 * strings and an ActivityShareProfitInfoBean. It is a Serializable holder in which each setter
 * stores its argument unchanged and each getter returns its field, with nothing derived or
 * validated.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SkuOrderPriceVoListBean implements Serializable {
    private static final long serialVersionUID = 7494268824470386819L;

    private String sbomCode;

    private String sbomName;

    private String sbomPromoWord;

    private String sbomAbbr;

    /**
     * photoName and photoPath are kept as separate parts; unlike SkuImg, this bean never joins
     * them into an image URL.
     */
    private String photoName;

    private String photoPath;

    /**
     * A long that stays 0 until setDisPrdId runs, so an unset id reads as 0.
     */
    private long disPrdId;

    /**
     * orderPrice, unitPrice and salePrice are independent doubles, none computed from another, and
     * all start at 0.0, so a zero price cannot be told apart from an unset one. As binary floating
     * point, adding prices such as 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double orderPrice;

    private double unitPrice;

    private double salePrice;

    private String priceMode;

    /**
     * disPrdStatus and sbomStatus are plain strings, stored as given and not checked against any
     * fixed set of values.
     */
    private String disPrdStatus;

    private String sbomStatus;

    private String productPageType;

    private String sbomMicroPromoWord;

    private String buttonMode;

    /**
     * Null until set; the getter returns this same object, so changes made through it show up in
     * the bean.
     */
    private ActivityShareProfitInfoBean activityShareProfitInfo;

    public ActivityShareProfitInfoBean getActivityShareProfitInfo() {
        return activityShareProfitInfo;
    }

    public String getButtonMode() {
        return buttonMode;
    }

    public long getDisPrdId() {
        return disPrdId;
    }

    public String getDisPrdStatus() {
        return disPrdStatus;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public String getProductPageType() {
        return productPageType;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomMicroPromoWord() {
        return sbomMicroPromoWord;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getSbomPromoWord() {
        return sbomPromoWord;
    }

    public String getSbomStatus() {
        return sbomStatus;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setActivityShareProfitInfo(ActivityShareProfitInfoBean activityShareProfitInfo) {
        this.activityShareProfitInfo = activityShareProfitInfo;
    }

    public void setButtonMode(String buttonMode) {
        this.buttonMode = buttonMode;
    }

    public void setDisPrdId(long disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setDisPrdStatus(String disPrdStatus) {
        this.disPrdStatus = disPrdStatus;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public void setProductPageType(String productPageType) {
        this.productPageType = productPageType;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomMicroPromoWord(String sbomMicroPromoWord) {
        this.sbomMicroPromoWord = sbomMicroPromoWord;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setSbomPromoWord(String sbomPromoWord) {
        this.sbomPromoWord = sbomPromoWord;
    }

    public void setSbomStatus(String sbomStatus) {
        this.sbomStatus = sbomStatus;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
