/*
 * Holds one order line item: identifiers, SKU code and name, a photo name and path, a quantity,
 * and a list of attribute beans whose type is defined in another package. Every member is a plain
 * getter or setter with no validation or derived state.
 */
package com.jallevio.client.framework.bean;

import com.huawei.jallevio.data.bean.OrderDetailItem.GbomAttrListBean;

import java.util.List;

/**
 * OrdItemListBean
 *
 */
public class OrdItemListBean {

    /**
     * Stored as a long, unlike the String codes below; reads as 0 when never set.
     */
    private long disPrdId;

    private String itemCode;
    private String itemType;
    private String parentItemCode;
    private String photoName;
    private String photoPath;
    /**
     * No range check, so zero or negative values are kept as given.
     */
    private int quantity;
    private String skuCode;
    private String skuName;
    private List<GbomAttrListBean> gbomAttrList;

    public long getDisPrdId() {
        return this.disPrdId;
    }

    public List<GbomAttrListBean> getGbomAttrList() {
        return this.gbomAttrList;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getParentItemCode() {
        return this.parentItemCode;
    }

    public String getPhotoName() {
        return this.photoName;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public String getSkuName() {
        return this.skuName;
    }

    public void setDisPrdId(long disPrdId) {
        this.disPrdId = disPrdId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getGbomAttrList; null is stored as is.
     */
    public void setGbomAttrList(List<GbomAttrListBean> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setParentItemCode(String parentItemCode) {
        this.parentItemCode = parentItemCode;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

}
