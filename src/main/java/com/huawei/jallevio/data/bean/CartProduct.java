/*
 * Holds one product from a response and extends ResponseBean. It carries ids, a SKU code, names,
 * an image path, two BigDecimal prices, a start and end Date, a quantity, a button mode and two
 * limit counts. It also nests extend and accident lists of the same type and a list of CartGift
 * gifts. Every accessor stores or returns the field as is, so lists, Dates and prices are shared
 * with the caller and not copied.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.cart.entities.CartGift;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * CartProduct product entity
 */
public class CartProduct extends ResponseBean {

    private static final long serialVersionUID = 1661144188333357480L;

    /**
     * Primitive fields such as this id start at 0, and object fields start at null until a setter
     * runs.
     */
    private long id;

    private long skuId;

    private long mainSkuId;

    private String skuCode;

    private String name;

    private String skuBriefName;// 商品短名称

    private String prdSkuName;// sku全名

    private String photoPath;// 商品图片

    private BigDecimal skuPrice;// 商品价格

    private BigDecimal ecshopPrice;

    private Date startTime;

    private Date endTime;

    /**
     * Entries are CartProduct too, so each one can carry its own extend, accident and gift lists.
     */
    private List<CartProduct> extendList;// 延保列表

    private List<CartProduct> accidentList; // 意外险列表

    private List<CartGift> giftList; // 赠品列表

    /**
     * Defaults to 0. No check here ties it to productLimit or sbomLimit; the setters accept any
     * int.
     */
    private int quantity; // 商品数量

    private int buttonMode; // 购买按钮模式

    private int productLimit;// 商品限购

    private int sbomLimit;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getMainSkuId() {
        return mainSkuId;
    }

    public void setMainSkuId(long mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuBriefName() {
        return skuBriefName;
    }

    public void setSkuBriefName(String skuBriefName) {
        this.skuBriefName = skuBriefName;
    }

    public String getPrdSkuName() {
        return prdSkuName;
    }

    public void setPrdSkuName(String prdSkuName) {
        this.prdSkuName = prdSkuName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public BigDecimal getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(BigDecimal skuPrice) {
        this.skuPrice = skuPrice;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Date is mutable, so a caller that later changes the passed Date also changes the start time
     * held here; the same applies to endTime.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns null until setExtendList is called, so callers must check before iterating.
     */
    public List<CartProduct> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<CartProduct> extendList) {
        this.extendList = extendList;
    }

    public List<CartProduct> getAccidentList() {
        return accidentList;
    }

    public void setAccidentList(List<CartProduct> accidentList) {
        this.accidentList = accidentList;
    }

    public List<CartGift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartGift> giftList) {
        this.giftList = giftList;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getButtonMode() {
        return buttonMode;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    public int getProductLimit() {
        return productLimit;
    }

    public void setProductLimit(int productLimit) {
        this.productLimit = productLimit;
    }

    public int getSbomLimit() {
        return sbomLimit;
    }

    public void setSbomLimit(int sbomLimit) {
        this.sbomLimit = sbomLimit;
    }

    public BigDecimal getEcshopPrice() {
        return ecshopPrice;
    }

    public void setEcshopPrice(BigDecimal ecshopPrice) {
        this.ecshopPrice = ecshopPrice;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

}
