/*
 * Holds one selectable value of a product attribute, with its parent attribute, display order and
 * a selection flag. The setters for name, parent attribute name, product id and value pass their
 * input through dealwithNull, so each of those four fields holds a non-null string once its setter
 * has run. The ids and order are stored as given. The selection flag is written by resetIsSelected
 * and read by isIsSelected.
 */
package com.jallevio.client.common.entities;

import android.text.TextUtils;

import java.util.Locale;

public class AttrChildValueBeen {
    private long attributeId;
    private long id;
    private String name;
    private int orderNum;
    /**
     * 是否选中
     */
    private boolean isSelected = false;
    private int parentAttrId;
    private String parentAttrName;
    private String productId;
    private String value;

    /**
     * Returns "" for null, for "", or for the text "null" in any letter case (e.g. "NULL" -> "",
     * "Null" -> ""), and otherwise returns the input unchanged.
     */
    private String dealwithNull(String value) {
        // The isEmpty test runs first and short-circuits, so toLowerCase is never called on null.
        if (TextUtils.isEmpty(value) || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return "";
        }
        return value;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns null until setName is called, because only the setter normalises.
     */
    public String getName() {
        return this.name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getParentAttrId() {
        return parentAttrId;
    }

    public String getParentAttrName() {
        return parentAttrName;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isIsSelected() {
        return this.isSelected;
    }

    public long obtainAttributeId() {
        return attributeId;
    }

    public String obtainValue() {
        return value;
    }

    public void resetIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setAttributeId(long attributeId) {
        this.attributeId = attributeId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String strN) {
        this.name = dealwithNull(strN);
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setParentAttrId(int parentAttrId) {
        this.parentAttrId = parentAttrId;
    }

    public void setParentAttrName(String parentAttrN) {
        this.parentAttrName = dealwithNull(parentAttrN);
    }

    public void setProductId(String productId) {
        this.productId = dealwithNull(productId);
    }

    public void setValue(String strVa) {
        this.value = dealwithNull(strVa);
    }
}
