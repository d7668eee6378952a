/*
 * Represents one selectable value of a product attribute, with its ids, names, order and a
 * selection flag. The setters for name, value, product id and parent attribute name pass their
 * input through dealwithNull. Those fields therefore read back as an empty string rather than null
 * or the literal text null. Every other field is stored as given.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class AttrChildValueBeen implements Serializable {

    private static final long serialVersionUID = -3304981953181934992L;
    private long id;
    private String name;
    private String value;
    private String productId;
    private int parentAttrId;
    private String parentAttrName;
    // 属性id
    private long attributeId;
    private int orderNum;
    /**
     * Starts unselected; only resetIsSelected changes it, and isIsSelected reads it.
     */
    private boolean isSelected = false;

    /**
     * Returns "" for null, for an empty string, and for the text null in any case; for example,
     * "NULL" lowercases to "null" and becomes "". Any other input comes back unchanged, including
     * whitespace-only strings.
     */
    private String dealwithNull(String data) {
        if (TextUtils.isEmpty(data) || "null".equals(data.toLowerCase(Locale.getDefault()))) {
            return "";
        } else {
            return data;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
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
        return isSelected;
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

    public void setName(String name) {
        this.name = dealwithNull(name);
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setParentAttrId(int parentAttrId) {
        this.parentAttrId = parentAttrId;
    }

    public void setParentAttrName(String parentAttrName) {
        this.parentAttrName = dealwithNull(parentAttrName);
    }

    public void setProductId(String productId) {
        this.productId = dealwithNull(productId);
    }

    public void setValue(String value) {
        this.value = dealwithNull(value);
    }

}
