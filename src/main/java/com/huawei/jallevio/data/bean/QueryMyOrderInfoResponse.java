/*
 * Reports four separate int counts (unpaidOrderCount, unreceiptOrderCount, rmaAppCount and
 * otherCount) on top of the ResponseBean result state.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryMyOrderInfoResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryMyOrderInfoResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each count defaults to 0 and is independent; no total is kept, so a caller that wants one
     * must sum the four, e.g. 2 + 1 + 0 + 3 = 6, and nothing here rejects negative values.
     */
    private int unpaidOrderCount;

    private int unreceiptOrderCount;

    private int rmaAppCount;

    private int otherCount;

    public int getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public void setUnpaidOrderCount(int unpaidOrderCount) {
        this.unpaidOrderCount = unpaidOrderCount;
    }

    public int getUnreceiptOrderCount() {
        return unreceiptOrderCount;
    }

    public void setUnreceiptOrderCount(int unreceiptOrderCount) {
        this.unreceiptOrderCount = unreceiptOrderCount;
    }

    public int getRmaAppCount() {
        return rmaAppCount;
    }

    public void setRmaAppCount(int rmaAppCount) {
        this.rmaAppCount = rmaAppCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }
}
