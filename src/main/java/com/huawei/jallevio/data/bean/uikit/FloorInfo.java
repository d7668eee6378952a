/*
 * Models one floor of a page: identifiers and types, an optional header and footer, a list of UI
 * items, a Gson style tree and a recommendation string. topChild and bottomChild are themselves
 * FloorInfo objects, so floors can nest and code walking a page may recurse through them. The
 * class itself never walks them. Every reference field starts null and changes only through its
 * setter.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.JsonObject;

import java.util.List;

public class FloorInfo {
    /**
     * Either child may be null, and recursion through that side ends there. topChild works the
     * same way.
     */
    private FloorInfo bottomChild;
    private String cardId;
    private String componentType;
    private String dataId;
    private String dataSourceType;
    private FloorFooter footer;
    private FloorHeader header;
    /**
     * Has no default list. getItems returns null until setItems is called, then returns that same
     * list instance, so outside changes to it show up here.
     */
    private List<BaseUIData> items;
    /**
     * A plain field. Unlike in LayoutInfo, nothing copies it from another field or prevents
     * overwriting.
     */
    private String originalLayout;
    private String recommendInfo;
    /**
     * Kept as a Gson JsonObject tree rather than typed fields, so readers look up style keys by
     * name.
     */
    private JsonObject style;
    private FloorInfo topChild;
    private String type;

    public FloorInfo getBottomChild() {
        return this.bottomChild;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getComponentType() {
        return this.componentType;
    }

    public String getDataId() {
        return this.dataId;
    }

    public String getDataSourceType() {
        return this.dataSourceType;
    }

    public FloorFooter getFooter() {
        return this.footer;
    }

    public FloorHeader getHeader() {
        return this.header;
    }

    public List<BaseUIData> getItems() {
        return this.items;
    }

    public String getOriginalLayout() {
        return this.originalLayout;
    }

    public String getRecommendInfo() {
        return this.recommendInfo;
    }

    public JsonObject getStyle() {
        return this.style;
    }

    public FloorInfo getTopChild() {
        return this.topChild;
    }

    public String getType() {
        return this.type;
    }

    public void setBottomChild(FloorInfo bottomChild) {
        this.bottomChild = bottomChild;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setFooter(FloorFooter footer) {
        this.footer = footer;
    }

    public void setHeader(FloorHeader header) {
        this.header = header;
    }

    public void setItems(List<BaseUIData> items) {
        this.items = items;
    }

    public void setOriginalLayout(String originalLayout) {
        this.originalLayout = originalLayout;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public void setStyle(JsonObject style) {
        this.style = style;
    }

    public void setTopChild(FloorInfo topChild) {
        this.topChild = topChild;
    }

    public void setType(String type) {
        this.type = type;
    }
}
