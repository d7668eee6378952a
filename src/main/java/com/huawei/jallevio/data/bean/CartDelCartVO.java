/*
 * Holds cart totals as a serializable value: a list of CartDelItem entries, item counts, and
 * prices as double. A parallel set of mini-prefixed fields has the same shape as the main totals
 * and carries its own success flag. The setters keep the two sets independent, so each must be
 * filled separately.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class CartDelCartVO implements Serializable{
    private static final long serialVersionUID = 91420273127515175L;

    /**
     * Kept by reference, so callers that change the returned list change this object's contents.
     */
    private List<CartDelItem> itemList;

    /**
     * Mini totals are separate values; nothing here derives them from itemList or from the main
     * totals.
     */
    private double miniPreferentialPrice;

    private boolean miniSuccess;

    private int miniTotalNumber;

    private double miniTotalOriginalPrice;

    private double miniTotalPrice;

    /**
     * Prices are double and stored as given, with no rounding or scale applied.
     */
    private double preferentialPrice;

    /**
     * success and miniSuccess are independent, so one can be true while the other is false.
     */
    private boolean success;

    /**
     * Stored as set, and not recomputed from the size of itemList or from item quantities.
     */
    private int totalNumber;

    private double totalOriginalPrice;

    private double totalPrice;

    public List<CartDelItem> getItemList() {
        return itemList;
    }

    public double getMiniPreferentialPrice() {
        return miniPreferentialPrice;
    }

    public int getMiniTotalNumber() {
        return miniTotalNumber;
    }

    public double getMiniTotalOriginalPrice() {
        return miniTotalOriginalPrice;
    }

    public double getMiniTotalPrice() {
        return miniTotalPrice;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public double getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isMiniSuccess() {
        return miniSuccess;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setItemList(List<CartDelItem> itemList) {
        this.itemList = itemList;
    }

    public void setMiniPreferentialPrice(double miniPreferentialPrice) {
        this.miniPreferentialPrice = miniPreferentialPrice;
    }

    public void setMiniSuccess(boolean miniSuccess) {
        this.miniSuccess = miniSuccess;
    }

    public void setMiniTotalNumber(int miniTotalNumber) {
        this.miniTotalNumber = miniTotalNumber;
    }

    public void setMiniTotalOriginalPrice(double miniTotalOriginalPrice) {
        this.miniTotalOriginalPrice = miniTotalOriginalPrice;
    }

    public void setMiniTotalPrice(double miniTotalPrice) {
        this.miniTotalPrice = miniTotalPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalOriginalPrice(double totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
