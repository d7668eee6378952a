/*
 * Holds one home-page list entry as plain mutable fields, each with a getter and a setter and no
 * other logic: a name, three int type codes, position numbers, a recommendation-rule string, a
 * long virtual category id, a selected-ad index, and lists of ads and products. Setters store
 * exactly what they are given without checks, and getters hand back the same objects.
 */
package com.jallevio.client.home.entities;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.framework.data.HonorAdsEntity;

import java.util.List;

public class HomeEntity {
    private String name;

    /**
     * Null until setRegionScrollAds is called, because no empty list is created, so readers must
     * allow for null.
     */
    private List<HonorAdsEntity> regionScrollAds;

    /**
     * Like itemRow, rowType and regionType, this is 0 when never set, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int itemIndex;

    private int type;

    private String recRules;

    private int itemRow;

    private int rowType = 0;

    private long virtualCategoryId;

    /**
     * Starts at -1 rather than the int default 0, so an index that was never set differs from a
     * real first index 0, and getAdsSelectItem returns -1 in that case.
     */
    private int adsSelectItem = -1;

    private int regionType;

    /**
     * Null until set, like regionScrollAds.
     */
    private List<ProductInfo> productList;

    public long getVirtualCategoryId() {
        return virtualCategoryId;
    }

    public void setVirtualCategoryId(long virtualCategoryId) {
        this.virtualCategoryId = virtualCategoryId;
    }

    public String getRecRules() {
        return recRules;
    }

    public void setRecRules(String recRules) {
        this.recRules = recRules;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductInfo> productList) {
        // Keeps the caller's list object itself, so later changes to that list show through
        // getProductList.
        this.productList = productList;
    }

    /**
     * 获取广告项
     *
     * @return 广告项
     */
    public int getAdsSelectItem() {
        return adsSelectItem;
    }

    /**
     * 设置广告项
     *
     * @param adsSelectItem 广告项
     */
    public void setAdsSelectItem(int adsSelectItem) {
        this.adsSelectItem = adsSelectItem;
    }

    /**
     * getItemIndex
     *
     * @return int
     */
    public int getItemIndex() {
        return itemIndex;
    }

    /**
     * setItemIndex
     *
     * @param itemIndex itemIndex
     */
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    /**
     * getItemRow
     *
     * @return item.row
     */
    public int getItemRow() {
        return itemRow;
    }

    /**
     * setItemRow
     *
     * @param itemRow itemRow
     */
    public void setItemRow(int itemRow) {
        this.itemRow = itemRow;
    }

    /**
     * getName
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * setName
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * getRowType
     *
     * @return rowType
     */
    public int getRowType() {
        return rowType;
    }

    /**
     * setRowType
     *
     * @param rowType
     */
    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    /**
     * getType
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * setType
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * getRegionScrollAds
     *
     * @return List<HonorAdsEntity>
     */
    public List<HonorAdsEntity> getRegionScrollAds() {
        return regionScrollAds;
    }

    /**
     * setRegionScrollAds
     *
     * @param regionScrollAds regionScrollAds
     */
    public void setRegionScrollAds(List<HonorAdsEntity> regionScrollAds) {
        this.regionScrollAds = regionScrollAds;
    }

    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }
}
