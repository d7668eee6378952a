/*
 * Holds one attribute's name, its int categoryAtrrId and an ordered string-to-string map.
 * receiveAttr looks up a map value by its key.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * SKU attribute value
 *
 */
public class SkuAttrValue implements Serializable {

    private static final long serialVersionUID = 1599419122067047052L;
    private int categoryAtrrId;
    private String attrName;
    /**
     * A LinkedHashMap keeps entries in insertion order, so iterating getAttrValueList returns them
     * in that order.
     */
    private LinkedHashMap<String, String> attrValueList;

    public LinkedHashMap<String, String> getAttrValueList() {
        return attrValueList;
    }

    public int getCategoryAtrrId() {
        return categoryAtrrId;
    }

    public String obtainAttrName() {
        return attrName;
    }

    /**
     * Returns null for a key that is not in the map, and throws NullPointerException if no map has
     * been set yet.
     */
    public String receiveAttr(String parameValueId) {
        return attrValueList.get(parameValueId);
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValueList(LinkedHashMap<String, String> attrValueList) {
        this.attrValueList = attrValueList;
    }

    public void setCategoryAtrrId(int categoryAtrrId) {
        this.categoryAtrrId = categoryAtrrId;
    }

}
