/*
 * Adds a SKU code, a detail string and an int prdActIndex to a ResponseBean answer. The detail is
 * kept as one opaque string, and prdActIndex reads 0 when the answer leaves it out.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * SkuPicDetailEntity：字段为调用方读写的服务端 JSON 字段
 */
public class SkuPicDetailEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int prdActIndex;

    private String skuCode;

    private String detail;

    public int getPrdActIndex() {
        return prdActIndex;
    }

    public void setPrdActIndex(int prdActIndex) {
        this.prdActIndex = prdActIndex;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
