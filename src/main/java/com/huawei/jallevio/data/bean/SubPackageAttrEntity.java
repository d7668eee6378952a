/*
 * Serializable transfer record for one sub-package option: names, sbom codes, prices, the
 * sale-by-warehouse settings, shop, delivery mode and photo data, exposed through plain getters
 * and setters. Unlike SubPackageAttr, it has no price fallback. price and originalPrice start as
 * empty strings and are returned exactly as stored, so a price that was never set reads as ""
 * rather than "0", and setting null makes the getter return null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SubPackageAttrEntity implements Serializable {
    private static final long serialVersionUID = -6258349114620736421L;
    //销售标题
    private String attrName;
    //份组名称
    private String sbomName;
    //份组编码
    private String sbomCode;
    /**
     * Both prices start as empty strings, so a new instance reports "" rather than null; nothing
     * here checks that the text is numeric.
     */
    private String originalPrice = "";
    private String price = "";
    //是否按仓库销售信息
    private int isSaleByWare;
    //按仓库模式的份组是否有效且有货
    private boolean latestInventory;
    /**
     * Stored as given; this class does not tie shopCode to the sale-by-warehouse setting or to
     * deliveryMode.
     */
    private String shopCode;

    // 图片名称
    private String photoName;
    // 图片路径
    private String photoPath;
    private String deliveryMode;

    public String getAttrName() {
        return attrName;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public int getIsSaleByWare() {
        return isSaleByWare;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPrice() {
        return price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Reads false when it was never set, since it is a primitive; it is stored on its own and not
     * worked out from isSaleByWare.
     */
    public boolean isLatestInventory() {
        return latestInventory;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setIsSaleByWare(int isSaleByWare) {
        this.isSaleByWare = isSaleByWare;
    }

    public void setLatestInventory(boolean latestInventory) {
        this.latestInventory = latestInventory;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
