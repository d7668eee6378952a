/*
 * A serializable order record. It holds an order code, a creation time, three tag strings, a
 * service flag and a list of OrderProductBean entries. It only stores and returns values. The
 * products list serializes with it, so its elements must be serializable too.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

public class OrderDataBean implements Serializable {
    private static final long serialVersionUID = 4242671175839452779L;
    private String attitudeTags;
    private String deliverySpeedTags;
    private String orderCode;
    /**
     * Kept as a string, and nothing here parses or checks its format.
     */
    private String orderCreateTime;
    private String packageTags;
    /**
     * Null until setProducts runs. getProducts returns the same reference, so callers share and
     * can modify it.
     */
    private List<OrderProductBean> products;
    /**
     * An int, so an unset flag reads as 0 and cannot be told apart from an explicit 0.
     */
    private int serviceFlag;

    public List<OrderProductBean> getProducts() {
        return this.products;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCreateTime() {
        return this.orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setProducts(List<OrderProductBean> products) {
        this.products = products;
    }

    public void setAttitudeTags(String attitudeTags) {
        this.attitudeTags = attitudeTags;
    }

    public String getAttitudeTags() {
        return this.attitudeTags;
    }

    public void setDeliverySpeedTags(String deliverySpeedTags) {
        this.deliverySpeedTags = deliverySpeedTags;
    }

    public String getDeliverySpeedTags() {
        return this.deliverySpeedTags;
    }

    public void setPackageTags(String packageTags) {
        this.packageTags = packageTags;
    }

    public String getPackageTags() {
        return this.packageTags;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public int getServiceFlag() {
        return this.serviceFlag;
    }
}
