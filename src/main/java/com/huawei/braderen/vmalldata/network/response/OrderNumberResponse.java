/*
 * Carries order counts by state; values come in through the constructor and are only read after
 * that.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.BaseResponse;

public class OrderNumberResponse extends BaseResponse {
    private int orderCount;

    private int otherCount;

    private int rmaAppCount;

    private int unpaidOrderCount;

    private int unreceiptOrderCount;

    /**
     * Sets four of the five counts; otherCount is not assigned here and has no setter, so it stays
     * 0 on objects built this way.
     */
    public OrderNumberResponse(int orderCount, int rmaAppCount, int unpaidOrderCount, int unreceiptOrderCount) {
        this.orderCount = orderCount;
        this.rmaAppCount = rmaAppCount;
        this.unpaidOrderCount = unpaidOrderCount;
        this.unreceiptOrderCount = unreceiptOrderCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public int getRmaAppCount() {
        return rmaAppCount;
    }

    public int getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public int getUnreceiptOrderCount() {
        return unreceiptOrderCount;
    }

}
