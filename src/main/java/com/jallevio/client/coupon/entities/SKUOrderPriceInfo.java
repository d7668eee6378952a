/*
 * Holds the price, promotion text, photo and status fields of one SKU as parsed from the SKU
 * display response. Gson fills the fields by key. Prices are BigDecimal, so decimal amounts keep
 * their exact digits. Every other field is plain text or a list, and accessors only read or
 * replace the stored reference.
 */
package com.jallevio.client.coupon.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SKUOrderPriceInfo implements Serializable {

    private String sbomCode;
    private String sbomName;
    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal; use compareTo to compare
     * prices numerically.
     */
    private BigDecimal orderPrice;
    /**
     * Stored separately from orderPrice; nothing in this class computes one from the other or
     * checks that they agree.
     */
    private BigDecimal unitPrice;
    private String sbomPromoWord;
    private String sbomMicroPromoWord;
    private String promotionWord;
    private String promoLabel;
    private String sbomAbbr;
    private String photoPath;
    private String photoName;
    /**
     * A free-form string, so any status test in callers is a text comparison against whatever
     * values the service returns.
     */
    private String disPrdStatus;
    private String sbomStatus;
    /**
     * Boxed, so it is null when the response omits it.
     */
    private Long disPrdId;
    private String priceMode;
    /**
     * Null when absent; the setter keeps the caller's list itself, so later changes to that list
     * show through the getter.
     */
    private List<String> salePortals;


    public Long getDisPrdId() {
        return disPrdId;
    }

    public String getDisPrdStatus() {
        return disPrdStatus;
    }

    public BigDecimal getOrderPrice() {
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

    public String getPromoLabel() {
        return promoLabel;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public List<String> getSalePortals() {
        return salePortals;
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

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setDisPrdId(Long disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setDisPrdStatus(String disPrdStatus) {
        this.disPrdStatus = disPrdStatus;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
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

    public void setPromoLabel(String promoLabel) {
        this.promoLabel = promoLabel;
    }

    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }

    public void setSalePortals(List<String> salePortals) {
        this.salePortals = salePortals;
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

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public String toString() {
        // The printed order differs from the declaration order, with salePortals before disPrdId
        // and priceMode, and a new field has to be added here by hand.
        return "SKUOrderPriceInfo{" +
                "sbomCode='" + sbomCode + '\'' +
                ", sbomName='" + sbomName + '\'' +
                ", orderPrice=" + orderPrice +
                ", unitPrice=" + unitPrice +
                ", sbomPromoWord='" + sbomPromoWord + '\'' +
                ", sbomMicroPromoWord='" + sbomMicroPromoWord + '\'' +
                ", promotionWord='" + promotionWord + '\'' +
                ", promoLabel='" + promoLabel + '\'' +
                ", sbomAbbr='" + sbomAbbr + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", photoName='" + photoName + '\'' +
                ", disPrdStatus='" + disPrdStatus + '\'' +
                ", sbomStatus='" + sbomStatus + '\'' +
                ", salePortals=" + salePortals +
                ", disPrdId=" + disPrdId +
                ", priceMode='" + priceMode + '\'' +
                '}';
    }
}
