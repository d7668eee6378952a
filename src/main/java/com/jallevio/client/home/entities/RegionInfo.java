/*
 * Describes one home region: a name, a display text, an integer type, a virtual category id and
 * its product list. GridInfoAndNoticeInfo reads the type to pick regions with type 20 or 21, and
 * for type 21 it returns this product list.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class RegionInfo extends ResponseBean {
    private static final long serialVersionUID = -1514066641686730319L;

    private List<ProductInfo> productList;

    private String name;

    private String displayDesc;

    /**
     * GridInfoAndNoticeInfo compares this against fixed integers; a region that is never given a
     * type keeps 0 and matches neither lookup.
     */
    private int type;

    /**
     * A long, so ids beyond the int range fit.
     */
    private long virtualCategoryId;

    public String getDisplayDesc() {
        return displayDesc;
    }

    public long getVirtualCategoryId() {
        return virtualCategoryId;
    }

    public String obtainName() {
        return name;
    }

    public List<ProductInfo> obtainProductList() {
        return productList;
    }

    public int obtainType() {
        return type;
    }

    public void setDisplayDesc(String displayDesc) {
        this.displayDesc = displayDesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVirtualCategoryId(long virtualCategoryId) {
        this.virtualCategoryId = virtualCategoryId;
    }
}
