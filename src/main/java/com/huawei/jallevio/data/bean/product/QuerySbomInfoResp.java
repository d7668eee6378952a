/*
 * Holds a response whose data maps string keys to ProductInfo entries, with one getter and one
 * setter.
 */
package com.huawei.jallevio.data.bean.product;

import java.util.Map;

public class QuerySbomInfoResp {

    private Map<String, ProductInfo> data;

    public Map<String, ProductInfo> getData() {
        return data;
    }

    public void setData(Map<String, ProductInfo> data) {
        this.data = data;
    }
}
