/*
 * Serializable holder of a ProductBaseInfo list with a getter but no setter or constructor, so
 * nothing in this class ever assigns the list.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class QuerySbomByCodesResponse implements Serializable {

    private static final long serialVersionUID = -8077135157962448215L;
    /**
     * 商品列表
     */
    private List<ProductBaseInfo> sbomList;

    /**
     * get sbomList
     *
     * @return List<ProductBaseInfo>
     */
    public List<ProductBaseInfo> getSbomList() {
        return sbomList;
    }
}
