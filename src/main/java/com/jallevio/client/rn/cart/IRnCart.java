package com.jallevio.client.rn.cart;

/**
 * 购物车
 */
public interface IRnCart {
    /**
     * 刷新购物车
     */
    void refreshCart();

    /**
     * 刷新购物车数量
     * @param num 购物车数量
     */
    void refreshCartNum(int num);
}
