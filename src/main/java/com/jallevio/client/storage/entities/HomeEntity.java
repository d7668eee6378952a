/*
 * Plain data holder for one section built during a home page refresh: a constructed category id
 * and name, a type, a list of region scroll ads, a list of products and a row style value. It has
 * no logic, and each getter returns exactly what its setter stored. Lists are kept by reference,
 * so a caller that changes a returned list changes this entity too.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

public class HomeEntity {

    /**
     * Starts at -1, which getAdsSelectItem returns until setAdsSelectItem stores another value.
     */
    private int adsSelectItem = -1;
    /**
     * Has no initializer, so it reads 0 until setType is called.
     */
    private int type;
    /**
     * 首页刷新构造分类ID
     */
    private long virtualCategoryId;
    /**
     * 首页刷新构造分类名称
     */
    private String name;
    /**
     * 首页刷新：广告列表
     */
    private List<HonorAdsEntity> regionScrollAds;
    /**
     * 首页刷新：构造的商品列表
     */
    private List<ProductInfo> productList;

    /**
     * 首页刷新：商品背景样式
     */
    private int rowType = 0;

    public int getAdsSelectItem() {
        return adsSelectItem;
    }

    public String getName() {
        return name;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public List<HonorAdsEntity> getRegionScrollAds() {
        return regionScrollAds;
    }

    public int getRowType() {
        return rowType;
    }

    public int getType() {
        return type;
    }

    public long getVirtualCategoryId() {
        return virtualCategoryId;
    }

    public void setAdsSelectItem(int adsSelectItem) {
        this.adsSelectItem = adsSelectItem;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public void setRegionScrollAds(List<HonorAdsEntity> regionScrollAds) {
        this.regionScrollAds = regionScrollAds;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVirtualCategoryId(long virtualCategoryId) {
        this.virtualCategoryId = virtualCategoryId;
    }
}
