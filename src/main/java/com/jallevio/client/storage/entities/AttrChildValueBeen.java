/*
 * Holds one selectable attribute value of a product, parsed from JSON, with IDs, order, parent
 * attribute and a selection flag. The string setters pass their input through dealwithNull. Once
 * set, name, parent name, product ID and value therefore read back as empty text rather than null
 * or the literal word null.
 */
package com.jallevio.client.storage.entities;

import android.text.TextUtils;

import java.util.Locale;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttrChildValueBeen {
    private long attributeId;
    private long id;
    private String name;
    private int orderNum;
    private int parentAttrId;
    private String parentAttrName;
    private String productId;
    private String value;
    private boolean isSelected = false;

    // 空串或"null"统一转为空串
    private String dealwithNull(String value) {
        // Examples: null and empty both give empty, and NULL or Null also give empty because the
        // check runs on the lower-cased text; red stays red with its case kept.
        return TextUtils.isEmpty(value) ? "" : (value.toLowerCase(Locale.getDefault()).equals("null") ? "" : value);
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

    /**
     * Jackson names this property isSelected from the isIs prefix. It has no matching setter, so
     * JSON input does not change the flag.
     */
    public boolean isIsSelected() {
        return isSelected;
    }

    /**
     * 获取attributeId
     *
     * @return 获取attributeId
     */
    public long obtainAttributeId() {
        // Because they are read through obtain methods, attributeId and value are left out when
        // Jackson serializes this object.
        return attributeId;
    }

    /**
     * 获取包含的属性值
     *
     * @return 获取属性值
     */
    public String obtainValue() {
        return value;
    }

    /**
     * This is the only way to change the selection flag, which starts as false.
     */
    public void resetIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 设置attributeId
     *
     * @param attributeId attributeId
     */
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

    /**
     * 设置属性值
     *
     * @param value 属性值
     */
    public void setValue(String value) {
        this.value = dealwithNull(value);
    }
}
