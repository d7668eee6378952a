/*
 * Wraps a cart response that holds a CartInfo and a success flag, with plain getters and setters.
 */
package com.jallevio.client.cart.entities;

/**
 * @ClassName: CartDataEntity
 * @Description:购物车返回的cartInfo实体
 */

public class CartDataEntity {
    /**
     * Null until set; no check links it to success.
     */
    private CartInfo cartInfo;

    private boolean success;

    public CartInfo getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
