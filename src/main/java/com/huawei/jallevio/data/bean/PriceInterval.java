/*
 * Holds two Strings, gt and lte. Nothing here parses them, checks that they are numbers or
 * compares one with the other, so callers that need a numeric range must do so.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * PriceInterval：字段为调用方读写的服务端 JSON 字段
 */
public class PriceInterval implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gt;

    private String lte;

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getLte() {
        return lte;
    }

    public void setLte(String lte) {
        this.lte = lte;
    }
}
