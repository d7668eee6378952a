package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 历史订单
 */
public class QueryEntity implements Serializable {
    /**
     * Fixed so serialized instances stay compatible. orderDetailInfo is not transient, so its
     * object must be Serializable whenever it is not null.
     */
    private static final long serialVersionUID = 2136075330708592671L;
    private OrderPriceEntity orderDetailInfo;

    /**
     * <pre> getOrderDetailInfo<br>
     * </pre>
     * 
     * @return Types: OrderPriceEntity
     */
    public OrderPriceEntity getOrderDetailInfo() {
        return orderDetailInfo;
    }

    /**
     * <pre> setOrderDetailInfo<br>
     * </pre>
     * 
     * @param orderDetailInfo OrderPriceEntity
     */
    public void setOrderDetailInfo(OrderPriceEntity orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }
}
