/*
 * Pairs one order's detail with the shop it belongs to; both parts are separate objects that start
 * null, so readers must check each one before use.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * OrderDetailEntity：字段为调用方读写的服务端 JSON 字段
 */
public class OrderDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private OrderDetailItem orderDetail;

    private OrderShopInfoEntity shop;

    public OrderDetailItem getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailItem orderDetail) {
        this.orderDetail = orderDetail;
    }

    public OrderShopInfoEntity getShop() {
        return shop;
    }

    public void setShop(OrderShopInfoEntity shop) {
        this.shop = shop;
    }
}
