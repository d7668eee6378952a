/*
 * Immutable record that pairs a title and a product with an int position; all three are fixed in
 * the constructor without null checks and are only read back through getters.
 */
package com.jallevio.client.home.entities;

import com.huawei.jallevio.data.bean.ProductInfo;

/**
 * 双列商品基础信息记录
 */
public class RegionTwoNewProduct {
    private final String title;

    private final ProductInfo product;

    private final int position;

    public RegionTwoNewProduct(String title, ProductInfo product, int position) {
        this.title = title;
        this.product = product;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public String getTitle() {
        return title;
    }
}
