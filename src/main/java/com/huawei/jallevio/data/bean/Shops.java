/*
 * Extends ResponseBean with one page of Shop entries, a total row count and a result code, each
 * stored and returned exactly as given.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.store.honor.entities.Shop;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class Shops extends ResponseBean {

    private static final long serialVersionUID = 1L;

    private List<Shop> shopInfos;

    private int totalRows;

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns the list held in shopInfos itself, null until setShops runs; setShops is the only
     * method that writes this field.
     */
    public List<Shop> obtainShops() {
        return shopInfos;
    }

    /**
     * Kept apart from the list, so it is not checked against the list's size.
     */
    public int obtainTotalRows() {
        return totalRows;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setShops(List<Shop> shopInfos) {
        this.shopInfos = shopInfos;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
}
