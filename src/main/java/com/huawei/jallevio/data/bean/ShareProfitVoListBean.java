/*
 * Pairs an order code with its list of SkuOrderPriceVoListBean entries. Both are plain fields with
 * no defaults, so either getter returns null until set, and the list is handed out by reference.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShareProfitVoListBean implements Serializable {
    private static final long serialVersionUID = 4428618641373583301L;
    private String orderCode;
    private List<SkuOrderPriceVoListBean> skuOrderPriceVoList;

    public String getOrderCode() {
        return this.orderCode;
    }

    public List<SkuOrderPriceVoListBean> getSkuOrderPriceVoList() {
        return this.skuOrderPriceVoList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSkuOrderPriceVoList(List<SkuOrderPriceVoListBean> skuOrderPriceVoList) {
        this.skuOrderPriceVoList = skuOrderPriceVoList;
    }
}
