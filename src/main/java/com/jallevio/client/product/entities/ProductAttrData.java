/*
 * Bundles the state used when building and ordering selectable product attribute values: product
 * info, an SKU, attribute lists and position counters. Callers fill it through setters and read it
 * back through getters. No method computes or checks anything, so every collection field is null
 * until it is set. The ordered field types keep insertion order, which lets iteration follow the
 * order in which values were added.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.GbomAttrList;
import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * the class for sort select attr list value
 */

public class ProductAttrData {
    private ProductBasicInfoLogic prdInfo;
    /**
     * LinkedHashSet drops duplicate names but keeps the order of first insertion; adding "red",
     * "blue", "red" iterates as red, blue.
     */
    private LinkedHashSet<String> infoName;
    // 产品颜色类型等Id
    private String id;
    // 属性集合
    private SkuInfo info;

    // 当前Sku列表下标位置
    private int position;
    // 列表下标位置，用来定当前的position
    private int index;

    private ArrayList<GbomAttrList> gbomAttrList;

    private String arrTypeName;

    // 分类属性ID
    private int categoryAtrrId;
    /**
     * Like infoName, this is a LinkedHashSet, so a repeated value is stored once and values
     * iterate in the order they were first added.
     */
    private LinkedHashSet<String> valueSets;
    // 记录所有的属性信息列表
    private ArrayList<SkuAttrValue> productAttrValueList;

    /**
     * LinkedHashMap keeps keys in insertion order; putting an existing key replaces its value but
     * leaves its place in that order unchanged.
     */
    private LinkedHashMap<String, String> skuAttrMap;
    private ArrayList<String> supportSkuList;

    /**
     * Declared as a plain Set, so the iteration order depends on the implementation the caller
     * passes to setAttrSet or setNames.
     */
    private Set<String> attrSet;
    private Set<String> names;

    public String getArrTypeName() {
        return arrTypeName;
    }

    /**
     * All getters return the stored references, so a caller that mutates a returned collection
     * changes the state seen by every other holder of this object.
     */
    public Set<String> getAttrSet() {
        return attrSet;
    }

    public int getCategoryAtrrId() {
        return categoryAtrrId;
    }

    public ArrayList<GbomAttrList> getGbomAttrList() {
        return gbomAttrList;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public SkuInfo getInfo() {
        return info;
    }

    public LinkedHashSet<String> getInfoName() {
        return infoName;
    }

    public Set<String> getNames() {
        return names;
    }

    public int getPosition() {
        return position;
    }

    public ProductBasicInfoLogic getPrdInfo() {
        return prdInfo;
    }

    public ArrayList<com.huawei.jallevio.data.bean.SkuAttrValue> getProductAttrValueList() {
        return productAttrValueList;
    }

    public LinkedHashMap<String, String> getSkuAttrMap() {
        return skuAttrMap;
    }

    public ArrayList<String> getSupportSkuList() {
        return supportSkuList;
    }

    public LinkedHashSet<String> getValueSets() {
        return valueSets;
    }

    public void setArrTypeName(String arrTypeName) {
        this.arrTypeName = arrTypeName;
    }

    public void setAttrSet(Set<String> attrSet) {
        this.attrSet = attrSet;
    }

    public void setCategoryAtrrId(int categoryAtrrId) {
        this.categoryAtrrId = categoryAtrrId;
    }

    public void setGbomAttrList(ArrayList<GbomAttrList> gbomAttrList) {
        this.gbomAttrList = gbomAttrList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfo(SkuInfo info) {
        this.info = info;
    }

    public void setInfoName(LinkedHashSet<String> infoName) {
        this.infoName = infoName;
    }

    public void setNames(Set<String> names) {
        this.names = names;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrdInfo(ProductBasicInfoLogic prdInfo) {
        this.prdInfo = prdInfo;
    }

    public void setProductAttrValueList(ArrayList<com.huawei.jallevio.data.bean.SkuAttrValue> productAttrValueList) {
        this.productAttrValueList = productAttrValueList;
    }

    public void setSkuAttrMap(LinkedHashMap<String, String> skuAttrMap) {
        this.skuAttrMap = skuAttrMap;
    }

    public void setSupportSkuList(ArrayList<String> supportSkuList) {
        this.supportSkuList = supportSkuList;
    }

    public void setValueSets(LinkedHashSet<String> valueSets) {
        this.valueSets = valueSets;
    }

    @Override
    public String toString() {
        // Concatenates every field. Null fields print as null, and collections and nested objects
        // print through their own toString, so the output can be long for large attribute lists.
        return "ProductAttrData{"
                + "prdInfo=" + prdInfo
                + ", infoName=" + infoName
                + ", id='" + id + '\''
                + ", info=" + info
                + ", position=" + position
                + ", index=" + index
                + ", gbomAttrList=" + gbomAttrList
                + ", arrTypeName='" + arrTypeName + '\''
                + ", categoryAtrrId=" + categoryAtrrId
                + ", valueSets=" + valueSets
                + ", productAttrValueList=" + productAttrValueList
                + ", skuAttrMap=" + skuAttrMap
                + ", supportSkuList=" + supportSkuList
                + ", attrSet=" + attrSet
                + ", names=" + names
                + '}';
    }
}
