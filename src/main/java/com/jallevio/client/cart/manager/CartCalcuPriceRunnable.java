/*
 * Holds a log tag and five private StringBuilder fields for item, bundle, main item, type and gift
 * values, and declares no methods or constructor.
 */
package com.jallevio.client.cart.manager;

/**
 * 获取itemSelected
 *
 */
public class CartCalcuPriceRunnable {
    private static final String TAG = "CartCalcuPriceRunnable";
    /**
     * 商品ID和数量
     */
    private StringBuilder skuIdAndQtys;
    /**
     * 套装下面携带的商品ID和数量
     */
    private StringBuilder bundlerIdAndQtys;
    /**
     * 主商品ID
     */
    private StringBuilder mainSkuIds;
    /**
     * type
     */
    private StringBuilder types;
    /**
     * 赠品
     */
    private StringBuilder gfs;
}
