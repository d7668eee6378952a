/*
 * Carries cart totals as Serializable doubles in two parallel sets. One set covers the full cart
 * and the mini-prefixed set mirrors it, each with a preferential price, item count, original and
 * final totals and a success flag. The item list is held alongside. No serialVersionUID is
 * declared, so Java computes one from the class structure, and changing fields alters it.
 */
package com.jallevio.client.cart.entities;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName:CartDelCartVO
 * @Description:购物车主要数据类
 */
public class CartDelCartVO implements Serializable {
    /**
     * Stored as double, so amounts built by adding values are binary approximations, e.g. 0.1 +
     * 0.2 gives 0.30000000000000004. The item prices in CartDelItem use BigDecimal instead.
     */
    private double preferentialPrice;

    private int totalNumber;

    private double totalOriginalPrice;

    private double totalPrice;

    private boolean success;

    /**
     * The mini fields mirror the full-cart fields one for one; the class never derives one set
     * from the other.
     */
    private double miniPreferentialPrice;

    private int miniTotalNumber;

    private boolean miniSuccess;

    private double miniTotalOriginalPrice;

    private double miniTotalPrice;

    /**
     * Null until set. The getter returns this same list, so callers who modify it change this
     * object.
     */
    private List<CartDelItem> itemList;

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public double getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(double totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public double getMiniPreferentialPrice() {
        return miniPreferentialPrice;
    }

    public void setMiniPreferentialPrice(double miniPreferentialPrice) {
        this.miniPreferentialPrice = miniPreferentialPrice;
    }

    public int getMiniTotalNumber() {
        return miniTotalNumber;
    }

    public void setMiniTotalNumber(int miniTotalNumber) {
        this.miniTotalNumber = miniTotalNumber;
    }

    public boolean isMiniSuccess() {
        return miniSuccess;
    }

    public void setMiniSuccess(boolean miniSuccess) {
        this.miniSuccess = miniSuccess;
    }

    public double getMiniTotalOriginalPrice() {
        return miniTotalOriginalPrice;
    }

    public void setMiniTotalOriginalPrice(double miniTotalOriginalPrice) {
        this.miniTotalOriginalPrice = miniTotalOriginalPrice;
    }

    public double getMiniTotalPrice() {
        return miniTotalPrice;
    }

    public void setMiniTotalPrice(double miniTotalPrice) {
        this.miniTotalPrice = miniTotalPrice;
    }

    public List<CartDelItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<CartDelItem> itemList) {
        this.itemList = itemList;
    }

}
