/*
 * Holds one recommended product as a ResponseBean subclass: its ids, name, abbreviation, display
 * text, image fields, and both its original and promotional prices. Every value is a plain field
 * exposed through a getter and setter.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;

/**
 * 推荐商品
 */
public class RecommandPrdInfoEntity extends ResponseBean {

    private String prdId;//商品ID

    private String skuCode;//SKU CODE

    private String skuName;//商品名称

    private String photoName;//图片标识

    private String photoPath;//图片路径
    
    /**
     * Both prices are nullable BigDecimal values, and nothing checks that promPrice is below
     * price; a caller showing a saving must handle nulls and compare the two itself.
     */
    private BigDecimal price;   //商品原始价格

    private BigDecimal promPrice;   //商品优惠价格
    
    /**
     * The promotion wording is stored apart from the prices and is not built from them here.
     */
    private String displayPromWord;
    
    private String skuAbbr;//简称
    
    /**
     * Separate from skuName and skuAbbr; this class never falls back from one name field to
     * another.
     */
    private String displayName;
    
    public String getPrdId() {
        return prdId;
    }

    
    
    public String getDisplayName() {
        return displayName;
    }



    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }



    public String getSkuAbbr() {
        return skuAbbr;
    }



    public void setSkuAbbr(String skuAbbr) {
        this.skuAbbr = skuAbbr;
    }



    public BigDecimal getPrice() {
        return price;
    }

    
    
    public String getDisplayPromWord() {
        return displayPromWord;
    }



    public void setDisplayPromWord(String displayPromWord) {
        this.displayPromWord = displayPromWord;
    }



    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPromPrice() {
        return promPrice;
    }

    public void setPromPrice(BigDecimal promPrice) {
        this.promPrice = promPrice;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

}
