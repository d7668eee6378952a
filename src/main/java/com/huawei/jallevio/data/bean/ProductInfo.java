/*
 * Describes a product item on top of ResponseBean, so it also carries whatever response fields
 * that base class defines. It adds product and sku identifiers, name, description, two prices held
 * as strings, picture URLs, tag image data, a price-display flag, a status, a price mode and a
 * column count. Every accessor reads or writes one field directly, and some getters use the obtain
 * prefix instead of get.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.TagPhoto;

public class ProductInfo extends ResponseBean {
    /**
     * 序列化时的版本号
     */
    private static final long serialVersionUID = -6339687529029568180L;

    /**
     * 产品ID
     */
    private String prdId;

    /**
     * 子品编码
     */
    private String skuId;

    /**
     * skuCode and skuId are stored independently; nothing checks that they refer to the same sku.
     */
    private String skuCode;

    /**
     * 产品描述
     */
    private String prdDescription;

    /**
     * 产品名称
     */
    private String prdName;

    /**
     * 产品原价
     */
    private String prdUnitPrice;

    /**
     * 产品到手价
     */
    private String prdCurrentPrice;

    /**
     * 产品图片
     */
    private String prdPicUrl;

    /**
     * 产品类型 1：正品0：换货
     */
    private int prdStatus;

    /**
     * priceMode is held as an uninterpreted string.
     */
    private String priceMode;

    /**
     * 标签图片
     */
    private String tagPhotoUrl;

    /**
     * 标签,json格式
     */
    private TagPhoto tagPhoto;

    /**
     * 是否显示价格，0：不显示，1：显示
     */
    private int isDisplayPrice;

    /**
     * Held apart from prdPicUrl; neither is derived from the other.
     */
    private RegionPrdPic prdAllPicUrl;

    /**
     * A plain int that stays 0 until setItemColumn is called.
     */
    private int itemColumn;

    public int getItemColumn() {
        return itemColumn;
    }

    public RegionPrdPic getPrdAllPicUrl() {
        return prdAllPicUrl;
    }

    public String getPrdId() {
        return prdId;
    }

    public int getPrdStatus() {
        return prdStatus;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public TagPhoto getTagPhoto() {
        return tagPhoto;
    }

    /**
     * Returns the raw int; the setter accepts any value, not only 0 or 1.
     */
    public int obtainIsDisplayPrice() {
        return isDisplayPrice;
    }

    /**
     * Prices are strings that are never parsed here, so formatting and arithmetic are left to
     * callers; this getter returns null if no price was set.
     */
    public String obtainPrdCurrentPrice() {
        return prdCurrentPrice;
    }

    public String obtainPrdDescription() {
        return prdDescription;
    }

    public String obtainPrdName() {
        return prdName;
    }

    public String obtainPrdPicUrl() {
        return prdPicUrl;
    }

    /**
     * Same as the current price: an unparsed string, or null if it was never set.
     */
    public String obtainPrdUnitPrice() {
        return prdUnitPrice;
    }

    public String obtainTagPhotoUrl() {
        return tagPhotoUrl;
    }

    public void setIsDisplayPrice(int isDisplayPrice) {
        this.isDisplayPrice = isDisplayPrice;
    }

    public void setItemColumn(int itemColumn) {
        this.itemColumn = itemColumn;
    }

    public void setPrdAllPicUrl(RegionPrdPic prdAllPicUrl) {
        this.prdAllPicUrl = prdAllPicUrl;
    }

    public void setPrdCurrentPrice(String prdCurrentPrice) {
        this.prdCurrentPrice = prdCurrentPrice;
    }

    public void setPrdDescription(String prdDescription) {
        this.prdDescription = prdDescription;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public void setPrdPicUrl(String prdPicUrl) {
        this.prdPicUrl = prdPicUrl;
    }

    /**
     * Any int is stored; the 1/0 meaning in the field comment is not enforced.
     */
    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }

    public void setPrdUnitPrice(String prdUnitPrice) {
        this.prdUnitPrice = prdUnitPrice;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * tagPhoto and tagPhotoUrl are set separately and are not kept in step with each other.
     */
    public void setTagPhoto(TagPhoto tagPhoto) {
        this.tagPhoto = tagPhoto;
    }

    public void setTagPhotoUrl(String tagPhotoUrl) {
        this.tagPhotoUrl = tagPhotoUrl;
    }
}
