package com.jallevio.client.rn.multibundle;

/**
 * 多bundle适配
 *
 */
public interface IBranch {
    /**
     * bp远端bundle命名
     */
    String BRANCH_BP = "bp";
    /**
     * 本地bundle加载路径
     */
    String BRANCH_BP_BK = "bp_bk";
    /**
     * bp购物车 远端bundle命名
     */
    String BRANCH_BP_CART = "bp_cart";
    /**
     * 本地bundle加载路径
     */
    String BRANCH_BP_CART_BK = "bp_cart_bk";
    /**
     * car远端bundle命名
     */
    String BRANCH_CAR_BK= "car_bk";

    /**
     * ms远端bundle命名
     */
    String BRANCH_MS = "ms";
    /**
     * cp远端bundle命名
     */
    String BRANCH_CP = "cp";
}
