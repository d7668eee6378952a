/*
 * Gift entry used inside a gift group. Most fields are public, so they can be read directly as
 * well as through the accessors. Several accessors use names that differ from the fields they
 * wrap: getGiftSkuId and setGiftSkuId use sbomId, getGiftPrdName and setGiftPrdName use sbomName,
 * getGiftSkuCode and setGiftSkuCode use sbomCode, and getDisProId and setDisProId use disPrdId.
 * GiftInfoItem reads these accessors to build its display model.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftInfoNew implements Serializable {

    /**
     * serialversionuid
     */
    private static final long serialVersionUID = 363274456309105746L;

    /**
     * 赠品id
     */
    public long giftId;

    /**
     * 赠品Sku Id
     */
    public long sbomId = -1;

    /**
     * 赠品图片路径
     */
    public String photoPath;

    /**
     * 赠品名字
     */
    public String sbomName;

    private String shopCode;

    /**
     * Starts false and changes only through setLatestInventory.
     */
    private boolean latestInventory = false;

    /**
     * 赠品组 需要显示的属性
     */
    public ArrayList<GbomAttr> gbomAttrList;

    public String sbomCode;

    public int quantity;

    private int isSaleByWare;

    private String deliveryMode;

    public String displayType;

    public String photoName;

    public String defaultAttrName;

    /**
     * Read and written through getDisProId and setDisProId, whose names differ from the field.
     */
    public long disPrdId;

    public String getDefaultAttrName() {
        return defaultAttrName;
    }

    public void setDefaultAttrName(String defaultAttrName) {
        this.defaultAttrName = defaultAttrName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    /**
     * @return long
     */
    public long getGiftId() {
        return giftId;
    }

    /**
     * @param giftId
     *        int
     */
    public void setGiftId(int giftId) {
        // Takes an int that is widened to long without change. Ids outside the int range can only
        // be assigned through the public field.
        this.giftId = (long) giftId;
    }

    /**
     * @return long
     */
    public long getGiftSkuId() {
        // Returns sbomId, which stays -1 until it is set. GiftInfoItem turns that value into the
        // string "-1".
        return sbomId;
    }

    /**
     * @param sbomId
     *        int
     */
    public void setGiftSkuId(int sbomId) {
        // Same int-to-long widening as setGiftId; larger values need the public field.
        this.sbomId = (long) sbomId;
    }

    /**
     * @return String
     */
    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * @param photoPath
     *        String
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * @return String
     */
    public String getGiftPrdName() {
        // Returns the sbomName field under a different name.
        return sbomName;
    }

    /**
     * @param sbomName
     *        String
     */
    public void setGiftPrdName(String sbomName) {
        this.sbomName = sbomName;
    }

    /**
     * @return String
     */
    public String getShopCode() {
        return shopCode;
    }

    /**
     * @param shopCode
     *        String
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * @return boolean
     */
    public boolean getLatestInventory() {
        return latestInventory;
    }

    /**
     * @param latestInventory
     *        boolean
     */
    public void setLatestInventory(boolean latestInventory) {
        this.latestInventory = latestInventory;
    }

    /**
     * @return ArrayList<GbomAttr></>
     */
    public ArrayList<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    /**
     * @param gbomAttrList
     *        ArrayList<GbomAttr></>
     */
    public void setGbomAttrList(ArrayList<GbomAttr> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    /**
     * @return String
     */
    public String getGiftSkuCode() {
        // Returns the sbomCode field under a different name.
        return sbomCode;
    }

    /**
     * @param sbomCode
     *        String
     */
    public void setGiftSkuCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getIsSaleByWare() {
        return isSaleByWare;
    }

    public void setIsSaleByWare(int isSaleByWare) {
        this.isSaleByWare = isSaleByWare;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public long getDisProId() {
        return disPrdId;
    }

    public void setDisProId(long disPrdId) {
        this.disPrdId = disPrdId;
    }
}
