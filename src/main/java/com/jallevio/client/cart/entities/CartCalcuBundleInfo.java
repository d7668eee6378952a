package com.jallevio.client.cart.entities;

import java.math.BigDecimal;
import java.util.List;

/**
 * Bundle-level line of a price calculation: the bundle id, its price and the products it contains.
 * BigDecimal keeps decimal amounts exact.
 */
public class CartCalcuBundleInfo {
    private long                   bundleId;
    /** 套装价格 **/
    private BigDecimal             price;
    private List<CartCalcuInfo>    productList;

    /**
     * @return the bundleId
     */
    public long getBundleId() {
        return bundleId;
    }

    /**
     * @param bundleId
     *            the bundleId to set
     */
    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * @return the price
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * @return the productList
     */
    public List<CartCalcuInfo> getProductList() {
        // Returns the stored list itself, not a copy. It is null until set.
        return productList;
    }

    /**
     * @param productList
     *            the productList to set
     */
    public void setProductList(List<CartCalcuInfo> productList) {
        this.productList = productList;
    }

}
