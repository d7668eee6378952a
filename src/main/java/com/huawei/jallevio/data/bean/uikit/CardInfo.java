/*
 * Describes one card: identifiers, type strings, its attributes, sub-tabs, floors, paging and
 * layout objects, data counts and a list of data sources. Most members only read or write a field,
 * but getCardType, getDataSourceType and getDataId derive values from the first entry of
 * dataSourceList, and getCardType stores what it derives. Because of that caching, setting the
 * data sources after getCardType has run leaves the card type unchanged until setCardType is
 * called again.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

import com.jallevio.client.framework.utils.BaseUtils;

public class CardInfo {

    private String cardId;

    private String cardType;

    private String componentType;

    private int totalDataSize;

    private int currentDataSize;

    private CardAttr attribute;

    private List<SubTabSet> subTabSet;

    private List<FloorInfo> floorInfos;

    private PageInfo pageInfo;

    private LayoutInfo layout;

    private boolean loadComplete;

    private String configInfo;

    private int dataType;

    private String categoryId;

    private int cardLocation;
    /**
     * Page numbering starts at 1 here, not 0.
     */
    private int cardPageIndex = 1;

    private List<DataSourceInfo> dataSourceList = null;
    /**
     * Starts at -1, a value no list index takes, so an unset index cannot be mistaken for the
     * first sub-tab.
     */
    private int subTabIndex = -1;

    public CardAttr getAttribute() {
        return this.attribute;
    }

    public String getCardId() {
        return this.cardId;
    }

    public int getCardLocation() {
        return this.cardLocation;
    }

    public int getCardPageIndex() {
        return this.cardPageIndex;
    }

    public String getCardType() {
        // Fills a null card type from the first data source's type and caches it. With no data
        // sources it caches "", so later calls keep returning "" even after the list is filled. If
        // that source's type is itself null, the field stays null and is derived again on the next
        // call; setCardType(null) also forces a fresh derivation.
        if (this.cardType == null) {
            this.cardType = getDataSourceType();
        }
        return this.cardType;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getComponentType() {
        return this.componentType;
    }

    public String getConfigInfo() {
        return this.configInfo;
    }

    public int getCurrentDataSize() {
        return this.currentDataSize;
    }

    /**
     * Returns the first data source's code when the list is non-empty and that code is not empty;
     * otherwise returns hashCode() as a decimal string. CardInfo does not override hashCode, so
     * the fallback comes from Object: stable for this instance, but two cards with the same
     * content get different ids.
     */
    public String getDataId() {
        if (!BaseUtils.isListEmpty(this.dataSourceList)) {
            // Only the first entry is used; a null first element would throw NullPointerException
            // here.
            String dataId = this.dataSourceList.get(0).getDataSourceCode();
            if (!BaseUtils.isEmpty(dataId)) {
                return dataId;
            }
        }
        return hashCode() + "";
    }

    public List<DataSourceInfo> getDataSourceList() {
        return this.dataSourceList;
    }

    public String getDataSourceType() {
        // Returns "" when BaseUtils.isListEmpty reports the list empty, so callers get a string,
        // never null, from this method.
        if (!BaseUtils.isListEmpty(this.dataSourceList)) {
            return this.dataSourceList.get(0).getDataSourceType();
        }
        return "";
    }

    public int getDataType() {
        return this.dataType;
    }

    public List<FloorInfo> getFloorInfos() {
        return this.floorInfos;
    }

    public LayoutInfo getLayoutInfo() {
        return this.layout;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public int getSubTabIndex() {
        return this.subTabIndex;
    }

    public List<SubTabSet> getSubTabSet() {
        return this.subTabSet;
    }

    public int getTotalDataSize() {
        return this.totalDataSize;
    }

    public boolean isLoadComplete() {
        return this.loadComplete;
    }

    public void setAttribute(CardAttr attribute) {
        this.attribute = attribute;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardLocation(int cardLocation) {
        this.cardLocation = cardLocation;
    }

    public void setCardPageIndex(int cardPageIndex) {
        this.cardPageIndex = cardPageIndex;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public void setCurrentDataSize(int currentDataSize) {
        this.currentDataSize = currentDataSize;
    }

    public void setDataSourceList(List<DataSourceInfo> dataSourceList) {
        this.dataSourceList = dataSourceList;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFloorInfos(List<FloorInfo> floorInfos) {
        this.floorInfos = floorInfos;
    }

    public void setLayoutInfo(LayoutInfo layout) {
        this.layout = layout;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setSubTabIndex(int subTabIndex) {
        this.subTabIndex = subTabIndex;
    }

    public void setSubTabSet(List<SubTabSet> subTabSet) {
        this.subTabSet = subTabSet;
    }

    public void setTotalDataSize(int totalDataSize) {
        this.totalDataSize = totalDataSize;
    }
}
