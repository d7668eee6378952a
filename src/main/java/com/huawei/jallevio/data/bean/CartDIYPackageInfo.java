/*
 * Describes a package offered in the cart: its codes and names, image, group list, display
 * settings and several BigDecimal prices. It is serializable and keeps whatever values are set,
 * with no calculation linking the price fields. Three setters return this for chaining, while the
 * rest return void.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CartDIYPackageInfo implements Serializable {
    private static final long serialVersionUID = -3821669036417275363L;
    /** 厂商code */
    private String carrierCode;

    /**
     * Stored by reference; for Java serialization to succeed, the list implementation and every
     * DIYGroup in it must be serializable.
     */
    private List<DIYGroup> groupList;

    /** 图片路径 */
    private String imgUrl;

    /**
     * A plain int that defaults to 0; this class gives its values no meaning.
     */
    private int matchingDisplayFlag;

    private String name;

    /**
     * Boxed Integer, so unlike showIndex it can be null, and unboxing a null value into an int
     * throws NullPointerException.
     */
    private Integer orderNum;

    /**
     * Prices are BigDecimal and stay null until set; no relation such as total equals unit price
     * times count is enforced here.
     */
    private BigDecimal originalPrice;

    private String packageCode;

    private String packageItemName;

    private String packageName;

    /** 套包价 */
    private BigDecimal packagePrice;

    /** 套包说明 */
    private String remark;

    private String sbomCode;

    private int showIndex;

    /**
     * Held separately from packagePrice and totalPrice, and holds only what the caller sets.
     */
    private BigDecimal totalPackagePrice;

    private BigDecimal totalPrice;

    private BigDecimal unitPrice;

    public String getCarrierCode() {
        return carrierCode;
    }

    public List<DIYGroup> getGroupList() {
        return groupList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMatchingDisplayFlag() {
        return matchingDisplayFlag;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageItemName() {
        return packageItemName;
    }

    public String getPackageName() {
        return packageName;
    }

    public BigDecimal getPackagePrice() {
        return packagePrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public BigDecimal getTotalPackagePrice() {
        return totalPackagePrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public void setGroupList(List<DIYGroup> groupList) {
        this.groupList = groupList;
    }

    /**
     * Returns this so calls can be chained, for example info.setImgUrl(url).setShowIndex(2); a
     * chain ends at the first void setter.
     */
    public CartDIYPackageInfo setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public CartDIYPackageInfo setMatchingDisplayFlag(int matchingDisplayFlag) {
        this.matchingDisplayFlag = matchingDisplayFlag;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageItemName(String packageItemName) {
        this.packageItemName = packageItemName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(BigDecimal packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    /**
     * The third chaining setter; showIndex is a primitive and defaults to 0.
     */
    public CartDIYPackageInfo setShowIndex(int showIndex) {
        this.showIndex = showIndex;
        return this;
    }

    public void setTotalPackagePrice(BigDecimal totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns a fixed label rather than field values, so logging an instance prints no codes or
     * prices.
     */
    @Override
    public String toString() {
        return "CartDIYPackageInfo";
    }

}
