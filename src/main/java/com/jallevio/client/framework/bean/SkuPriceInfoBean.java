/*
 * Holds pricing and display data for one SKU entry: an id and status strings, button and price
 * mode codes, three prices, a list of sale portals, promotional words, an image path and name, and
 * an optional TimingRushBuyRuleBean. All members are plain fields with getters and setters, with
 * no validation and no derived values.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

public class SkuPriceInfoBean {

    /**
     * Primitive long id, 0 when unset.
     */
    private long disPrdId;
    private String disPrdStatus;
    private String buttonMode;
    /**
     * priceMode is text here, whereas ProductModelInfo keeps a field of the same name as an
     * Integer, so moving a value between them needs a conversion.
     */
    private String priceMode;
    private String sbomCode;
    private String sbomName;
    /**
     * The three prices are primitive doubles, so an absent price reads as 0.0 and cannot be told
     * apart from a real zero; binary doubles can also show rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double salePrice;
    private double orderPrice;
    private double unitPrice;
    private String sbomAbbr;
    private String sbomStatus;
    /**
     * Null until set, so iterating it without a null check throws NullPointerException.
     */
    private List<String> salePortals;
    private String sbomPromoWord;
    private String sbomMicroPromoWord;
    private String photoPath;
    private String photoName;
    /**
     * Null unless set, and getTimingRushBuyRule returns the field as is, so reading isSeckill
     * through it needs a null check.
     */
    private TimingRushBuyRuleBean timingRushBuyRule;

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

    public List<String> getSalePortals() {
        return salePortals;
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

    public TimingRushBuyRuleBean getTimingRushBuyRule() {
        return timingRushBuyRule;
    }

    public double getUnitPrice() {
        return unitPrice;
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

    public void setSalePortals(List<String> salePortals) {
        this.salePortals = salePortals;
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

    /**
     * Stores the reference given, so later changes to that object show through this bean.
     */
    public void setTimingRushBuyRule(TimingRushBuyRuleBean timingRushBuyRule) {
        this.timingRushBuyRule = timingRushBuyRule;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
