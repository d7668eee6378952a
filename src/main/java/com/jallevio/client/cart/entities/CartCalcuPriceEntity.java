/*
 * Holds the result of a cart price calculation: a success flag, the total and the original total
 * as BigDecimal, and a per-item and a per-bundle breakdown list. Every setter stores the reference
 * it is given, with no copying or checks.
 */
package com.jallevio.client.cart.entities;

import java.math.BigDecimal;
import java.util.List;

public class CartCalcuPriceEntity {
    private boolean                success;

    private BigDecimal             totalPrice;
    private BigDecimal             totalOriginalPrice;
    private List<CartCalcuInfo>    cartCalcuInfos;
    private List<CartCalcuBundleInfo>    cartCalcuBundleInfos;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The total price and both lists are read through obtain* methods rather than get*; every
     * field is null or false until its setter runs.
     */
    public BigDecimal obtainTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(BigDecimal totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public List<CartCalcuInfo> obtainCartCalcuInfos() {
        return cartCalcuInfos;
    }

    public void setCartCalcuInfos(List<CartCalcuInfo> cartCalcuInfos) {
        this.cartCalcuInfos = cartCalcuInfos;
    }

    public List<CartCalcuBundleInfo> obtainCartCalcuBundleInfos() {
        return cartCalcuBundleInfos;
    }

    public void setCartCalcuBundleInfos(List<CartCalcuBundleInfo> cartCalcuBundleInfos) {
        this.cartCalcuBundleInfos = cartCalcuBundleInfos;
    }
}
