/*
 * Holds one product attribute together with two ordered string maps: attrValueList, created on
 * first demand, and attrValueListSourceData, created along with the object. Because LinkedHashMap
 * keeps insertion order, iterating either map follows the order in which values were put.
 * receiveAttr reads attrValueList directly, so it depends on getAttrValueList or setAttrValueList
 * having set that field first.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 商品属性
 */
public class SkuAttrValue implements Serializable {
    private static final long serialVersionUID = 1599419122067047052L;

    private int categoryAtrrId;

    private String attrCode;

    private int label;

    private String attrName;

    private String attrValue;

    private String sbomId;

    private String sbomCode;

    /**
     * Null until getAttrValueList creates it or setAttrValueList assigns it.
     */
    private LinkedHashMap<String, String> attrValueList = null;

    /**
     * Created eagerly, but setAttrValueListSourceData can replace it with any map, null included.
     */
    private LinkedHashMap<String, String> attrValueListSourceData = new LinkedHashMap<String, String>();

    /**
     * Creates the map on first call and stores it, so later calls return the same map and entries
     * a caller puts into it persist in the bean.
     */
    public LinkedHashMap<String, String> getAttrValueList() {
        if (this.attrValueList == null) {
            this.attrValueList = new LinkedHashMap<String, String>();
        }
        return this.attrValueList;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public LinkedHashMap<String, String> getAttrValueListSourceData() {
        return attrValueListSourceData;
    }

    public int getCategoryAtrrId() {
        return categoryAtrrId;
    }

    public int getLabel() {
        return label;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public String obtainAttrName() {
        return attrName;
    }

    /**
     * Reads the field without the lazy creation that getAttrValueList performs, so this throws
     * NullPointerException while attrValueList is still null; a key not present returns null.
     */
    public String receiveAttr(String value) {
        return attrValueList.get(value);
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setAttrValueList(LinkedHashMap<String, String> attrValueList) {
        this.attrValueList = attrValueList;
    }

    public void setAttrValueListSourceData(LinkedHashMap<String, String> attrValueListSourceData) {
        this.attrValueListSourceData = attrValueListSourceData;
    }

    public void setCategoryAtrrId(int categoryAtrrId) {
        this.categoryAtrrId = categoryAtrrId;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }

    @Override
    public String toString() {
        // Prints the fields directly, so an unset attrValueList shows as null and is not created
        // by this call; sbomId and sbomCode are left out.
        return "SkuAttrValue{" + "categoryAtrrId=" + categoryAtrrId + ", attrCode='" + attrCode + '\'' + ", label="
            + label + ", attrName='" + attrName + '\'' + ", attrValue='" + attrValue + '\'' + ", attrValueList="
            + attrValueList + ", attrValueListSourceData=" + attrValueListSourceData + '}';
    }
}
