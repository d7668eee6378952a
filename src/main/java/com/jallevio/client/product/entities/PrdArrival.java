/*
 * Holds the result of setting an arrival notice, an int isSet code and a success flag, both plain
 * stored values that default to 0 and false.
 */
package com.jallevio.client.product.entities;

/**
 * 商品到货通知
 * 
 */
public class PrdArrival {
    /**
     * 设置结果
     */
    private int isSet;

    private boolean success;

    /**
     * 获取设置结果
     */
    public int getIsSet() {
        return isSet;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIsSet(int isSet) {
        this.isSet = isSet;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
