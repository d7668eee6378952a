/*
 * Serializable tag record with public id, name and product-count fields; count is a boxed Integer
 * and may be null.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

/**
 * 系统标签
 */
public class SystemTag implements Serializable {
    private static final long serialVersionUID = 4735094665411889261L;

    /*
     * 标签Id
     */
    public long tagId;

    /*
     * 标签名称
     */
    public String tagName;

    /*
     * 标签商品数量
     */
    public Integer count;
}
