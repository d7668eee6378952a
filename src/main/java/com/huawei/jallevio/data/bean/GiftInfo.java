/*
 * Describes one gift sku attached to a promotion: its ids, code, names, photo, quantity, shop code
 * and display type, plus the attributes used to derive a display label. It can be filled through
 * setters, copied from a GiftInfoNew, or built from an SbomTargetGiftInfo with an actId.
 * getAttrName reads defaultAttrName and gbomAttrList to produce the label.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class GiftInfo implements Serializable {
    private static final long serialVersionUID = -1988120755819171113L;

    private boolean latestInventory = false;

    private int isSaleByWare;

    /**
     * Stays -1 until a setter or constructor supplies a quantity.
     */
    private int quantity = -1;

    /**
     * Set only by the SbomTargetGiftInfo constructor; otherwise null.
     */
    private Long actId;

    private String carrierCode;

    private String deliveryMode;

    private String disPrdId;

    private String sbomCode;

    private String sbomId;

    private String photoName;

    private String photoPath;

    /**
     * Names the attribute whose value getAttrName returns.
     */
    private String defaultAttrName;

    private ArrayList<GbomAttr> gbomAttrList;

    private String displayType;

    private String disPrdName;

    private String sbomName;

    private String targetPromotion;

    /**
     * Returns the value of the first attribute whose name equals defaultAttrName, or the fixed
     * fallback label when none matches. Example: with defaultAttrName "Color" and attributes
     * Size=L and Color=Red, the result is "Red".
     */
    public String getAttrName() {
        String attrName = defaultAttrName;
        String defaultName = "默认";
        // A blank name returns the fallback before gbomAttrList is touched, so the list is never
        // read in that case.
        if (BaseUtils.isBlankString(attrName)) {
            return defaultName;
        }
        Iterator<GbomAttr> it = gbomAttrList.iterator();
        while (true) {
            if (!it.hasNext()) {
                attrName = defaultName;
                break;
            }
            GbomAttr gbomAttr = it.next();
            // Null elements are skipped, and calling equals on defaultAttrName means an attribute
            // with a null name simply fails to match.
            if (gbomAttr != null && defaultAttrName.equals(gbomAttr.getAttrName())) {
                attrName = gbomAttr.getAttrValue();
                break;
            }
        }
        return attrName;
    }

    public Long getActId() {
        return actId;
    }

    public String getDefaultAttrName() {
        return defaultAttrName;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getDisplayType() {
        return displayType;
    }

    public ArrayList<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public String getGifPrdName() {
        return disPrdName;
    }

    public String getGiftId() {
        return disPrdId;
    }

    public String getGiftSkuId() {
        return sbomId;
    }

    public int getIsSaleByWare() {
        return isSaleByWare;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSbomName() {
        return sbomName;
    }

    /**
     * Reads carrierCode; setShopCode writes it.
     */
    public String getShopCode() {
        return carrierCode;
    }

    public String getSkuCode() {
        return sbomCode;
    }

    public String getTargetPromotion() {
        return targetPromotion;
    }

    public boolean isLatestInventory() {
        return latestInventory;
    }

    public void setDefaultAttrName(String defaultAttrName2) {
        defaultAttrName = defaultAttrName2;
    }

    public void setDeliveryMode(String deliveryMode2) {
        deliveryMode = deliveryMode2;
    }

    public void setDisplayType(String displayType2) {
        displayType = displayType2;
    }

    public void setGbomAttrList(ArrayList<GbomAttr> gbomAttrList2) {
        gbomAttrList = gbomAttrList2;
    }

    public void setGifPrdName(String gifPrdName) {
        disPrdName = gifPrdName;
    }

    public void setGiftId(String giftId) {
        disPrdId = giftId;
    }

    public void setGiftSkuId(String giftSkuId) {
        sbomId = giftSkuId;
    }

    public void setIsSaleByWare(int isSaleByWare2) {
        isSaleByWare = isSaleByWare2;
    }

    public void setLatestInventory(boolean latestInventory2) {
        latestInventory = latestInventory2;
    }

    public void setPhotoName(String photoName2) {
        photoName = photoName2;
    }

    public void setPhotoPath(String photoPath2) {
        photoPath = photoPath2;
    }

    public void setQuantity(int quantity2) {
        quantity = quantity2;
    }

    public void setSbomName(String sbomName2) {
        sbomName = sbomName2;
    }

    public void setShopCode(String shopCode) {
        carrierCode = shopCode;
    }

    public void setSkuCode(String skuCode) {
        sbomCode = skuCode;
    }

    public GiftInfo() {
    }

    /**
     * The "" + prefix turns each value into text, so a null value becomes the string "null". Both
     * disPrdName and sbomName come from getGiftPrdName. Delivery mode, target promotion, actId,
     * latestInventory and isSaleByWare are not copied.
     */
    public GiftInfo(GiftInfoNew giftInfoNew) {
        disPrdId = "" + giftInfoNew.getGiftId();
        sbomId = "" + giftInfoNew.getGiftSkuId();
        photoName = "" + giftInfoNew.getPhotoName();
        photoPath = "" + giftInfoNew.getPhotoPath();
        defaultAttrName = giftInfoNew.getDefaultAttrName();
        gbomAttrList = giftInfoNew.getGbomAttrList();
        disPrdName = giftInfoNew.getGiftPrdName();
        sbomName = giftInfoNew.getGiftPrdName();
        sbomCode = giftInfoNew.getGiftSkuCode();
        displayType = giftInfoNew.getDisplayType();
        quantity = giftInfoNew.getQuantity();
        carrierCode = giftInfoNew.getShopCode();
    }

    /**
     * Both names come from getSbomName, and displayType is fixed to "3". Carrier code, delivery
     * mode, defaultAttrName and gbomAttrList stay null.
     */
    public GiftInfo(SbomTargetGiftInfo sbomTargetGiftInfo, Long actId2) {
        sbomCode = sbomTargetGiftInfo.getSbomCode();
        sbomId = sbomTargetGiftInfo.getSbomId();
        disPrdId = String.valueOf(sbomTargetGiftInfo.getDisPrdId());
        quantity = sbomTargetGiftInfo.getQuantity();
        disPrdName = sbomTargetGiftInfo.getSbomName();
        sbomName = sbomTargetGiftInfo.getSbomName();
        photoPath = sbomTargetGiftInfo.getPhotoPath();
        photoName = sbomTargetGiftInfo.getPhotoName();
        displayType = "3";
        targetPromotion = sbomTargetGiftInfo.getTargetPromotion();
        actId = actId2;
    }
}
