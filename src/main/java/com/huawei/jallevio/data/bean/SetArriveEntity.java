package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SetArriveEntity：字段为调用方读写的服务端 JSON 字段
 */
public class SetArriveEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String skuCode;

    /** What the arrival-notice click led to: 4 set at once, 5 after the login check. */
    private int type;

    public SetArriveEntity() {
    }

    public SetArriveEntity(int type, String skuCode) {
        this.type = type;
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * The click's outcome (4, 5), or the arrival-notice answer: 1 set, 2 refused, 3 set before.
     */
    public int getType() {
        return type;
    }
}
