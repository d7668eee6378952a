/*
 * Describes one product in a seckill list: ids, a SKU code, an sbomAbbr string, sale and original
 * prices held as strings, a promotion text, an image path, a link and an int type. It is filled
 * either field by field through setters or, for an entry that needs only a picture and a link,
 * through the three-argument constructor.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

public class SeckillPrd extends ResponseBean {
    private static final long serialVersionUID = 7600607113841323851L;
    private String customizedPromo;
    private String hrefUrl;
    /**
     * Prices stay strings; no arithmetic or formatting is done on them here, so any numeric use
     * must parse them first.
     */
    private String originalPrice;
    private String photoPath;
    private String prdId;
    private String salePrice;
    private String sbomAbbr;
    private String skuCode;
    private String skuId;
    private int type;

    /**
     * Leaves type at 0 and every string field null until its setter runs.
     */
    public SeckillPrd() {
    }

    /**
     * Sets only type, photoPath and hrefUrl; the ids, prices, promotion text and SKU fields stay
     * null, so code that reads them from such an item must handle null.
     */
    public SeckillPrd(int type, String photoPath, String hrefUrl) {
        this.type = type;
        this.photoPath = photoPath;
        this.hrefUrl = hrefUrl;
    }

    public String obtainCustomizedPromo() {
        return this.customizedPromo;
    }

    public String obtainHrefUrl() {
        return this.hrefUrl;
    }

    public String obtainOriginalPrice() {
        return this.originalPrice;
    }

    public String obtainPhotoPath() {
        return this.photoPath;
    }

    public String obtainPrdId() {
        return this.prdId;
    }

    public String obtainSalePrice() {
        return this.salePrice;
    }

    public String obtainSbomAbbr() {
        return this.sbomAbbr;
    }

    public String obtainSkuCode() {
        return this.skuCode;
    }

    public String obtainSkuId() {
        return this.skuId;
    }

    public int obtainType() {
        return this.type;
    }

    public void setCustomizedPromo(String customizedPromo) {
        this.customizedPromo = customizedPromo;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
