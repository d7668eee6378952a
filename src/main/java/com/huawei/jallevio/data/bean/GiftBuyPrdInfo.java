/*
 * Describes a product offered as a gift buy, with its sku id, code, name, abbreviation, price,
 * photo and delivery details all held as strings. A giftChecked flag records whether it is
 * checked, and only some fields are printed by toString.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftBuyPrdInfo implements Serializable {

    private static final long serialVersionUID = -1301003279786751312L;
    private String carrierCode;
    private String deliveryMode;
    /**
     * Kept as text, so a value that was never set reads as the string "false" rather than null.
     */
    private String latestInventory = "false";
    private String photoName;
    private String photoPath;
    /**
     * Exposed through getPrdId and setPrdId.
     */
    private String disPrdId;
    private ArrayList<String> salePortalList;
    private String sbomAbbr;
    private String sbomCode;
    /**
     * Exposed through getSkuId and setSkuId.
     */
    private String sbomId;
    private String sbomName;
    private String price;
    /**
     * Written through initGiftChecked rather than a setter; it is false until that is called.
     */
    private boolean giftChecked;

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getLatestInventory() {
        return latestInventory;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPrdId() {
        return disPrdId;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<String> getSalePortalList() {
        return salePortalList;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getSkuId() {
        return sbomId;
    }

    public void initGiftChecked(boolean giftChecked2) {
        this.giftChecked = giftChecked2;
    }

    public boolean isGiftChecked() {
        return this.giftChecked;
    }

    public void setCarrierCode(String carrierCode2) {
        carrierCode = carrierCode2;
    }

    public void setDeliveryMode(String deliveryMode2) {
        deliveryMode = deliveryMode2;
    }

    public void setLatestInventory(String latestInventory2) {
        latestInventory = latestInventory2;
    }

    public void setPhotoName(String photoName2) {
        photoName = photoName2;
    }

    public void setPhotoPath(String photoPath2) {
        photoPath = photoPath2;
    }

    public void setPrdId(String prdId) {
        disPrdId = prdId;
    }

    public void setPrice(String price2) {
        price = price2;
    }

    public void setSalePortalList(ArrayList<String> salePortalList2) {
        salePortalList = salePortalList2;
    }

    public void setSbomAbbr(String sbomAbbr2) {
        sbomAbbr = sbomAbbr2;
    }

    public void setSbomCode(String sbomCode2) {
        sbomCode = sbomCode2;
    }

    public void setSbomName(String sbomName2) {
        sbomName = sbomName2;
    }

    public void setSkuId(String skuId) {
        sbomId = skuId;
    }

    /**
     * Leaves out carrier code, delivery mode, photo name and path, abbreviation and sale portal
     * list.
     */
    public String toString() {
        return "GiftBuyPrdInfo{prdId='" + disPrdId + '\'' + ", skuId='" + sbomId + '\'' + ", sbomCode='" + sbomCode
                + '\'' + ", sbomName='" + sbomName + '\'' + ", price='" + price + '\'' + ", latestInventory='"
                + latestInventory + '\'' + ", giftChecked=" + giftChecked + '}';
    }
}
