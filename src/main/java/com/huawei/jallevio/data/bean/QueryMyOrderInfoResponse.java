package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * QueryMyOrderInfoResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryMyOrderInfoResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String unpaidOrderCount;

    private String unreceiptOrderCount;

    private String rmaAppCount;

    private int otherCount;

    public String getUnpaidOrderCount() {
        return unpaidOrderCount;
    }

    public void setUnpaidOrderCount(String unpaidOrderCount) {
        this.unpaidOrderCount = unpaidOrderCount;
    }

    public String getUnreceiptOrderCount() {
        return unreceiptOrderCount;
    }

    public void setUnreceiptOrderCount(String unreceiptOrderCount) {
        this.unreceiptOrderCount = unreceiptOrderCount;
    }

    public String getRmaAppCount() {
        return rmaAppCount;
    }

    public void setRmaAppCount(String rmaAppCount) {
        this.rmaAppCount = rmaAppCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }
}
