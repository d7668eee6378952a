package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * OrderDetailEntity：字段为调用方读写的服务端 JSON 字段
 */
public class OrderDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private OrderDetailItem orderDetail;

    private String shop;

    public OrderDetailItem getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailItem orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }
}
