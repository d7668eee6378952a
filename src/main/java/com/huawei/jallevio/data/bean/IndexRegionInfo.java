/*
 * Describes one region with a type, a product list, a lastSn string, a recRules string and a name.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * IndexRegionInfo：字段为调用方读写的服务端 JSON 字段
 */
public class IndexRegionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int that reads 0 until set.
     */
    private int type;

    private List<ProductInfo> productList;

    private String lastSn;

    private String recRules;

    private String name;

    /**
     * The readers for type, productList and name are named obtain* rather than get*, so tools that
     * find properties through get-prefixed methods will not see these three. The set* methods keep
     * the usual names.
     */
    public int obtainType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ProductInfo> obtainProductList() {
        return productList;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public String getLastSn() {
        return lastSn;
    }

    public void setLastSn(String lastSn) {
        this.lastSn = lastSn;
    }

    public String getRecRules() {
        return recRules;
    }

    public void setRecRules(String recRules) {
        this.recRules = recRules;
    }

    public String obtainName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
