package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * TimingRushBuy：字段为调用方读写的服务端 JSON 字段
 */
public class TimingRushBuy implements Serializable {
    private static final long serialVersionUID = 1L;

    private String promoPrice;

    public String getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }
}
