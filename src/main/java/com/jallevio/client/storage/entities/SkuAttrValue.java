/*
 * Describes one SKU attribute: its name, a category attribute id, and a map of its values.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.LinkedHashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SkuAttrValue extends ResponseBean {

    private static final long serialVersionUID = 1599419122067047052L;
    
    private String attrName;
    /**
     * LinkedHashMap keeps insertion order, so when Jackson fills it from a JSON object, iteration
     * follows the key order of the response; a plain HashMap would not.
     */
    private LinkedHashMap<String, String> attrValueList;
    /**
     * The bean property follows the accessor spelling categoryAtrrId, so the JSON key must match
     * that spelling; a missing key leaves 0.
     */
    private int categoryAtrrId;

    public String getAttrName() {
        return attrName;
    }

    public LinkedHashMap<String, String> getAttrValueList() {
        return attrValueList;
    }

    public int getCategoryAtrrId() {
        return categoryAtrrId;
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
