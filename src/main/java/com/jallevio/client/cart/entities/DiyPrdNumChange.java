/*
 * Mutable pair of a cart item and a flag saying whether a request should be sent, both set by the
 * constructor and replaceable through setters.
 */
package com.jallevio.client.cart.entities;

import com.huawei.jallevio.data.bean.CartItemInfo;

public class DiyPrdNumChange {
    private CartItemInfo cartIntemInfo;
    /**
     * Stored and returned only; nothing in this class acts on it.
     */
    private boolean needSendRequest;

    public DiyPrdNumChange(CartItemInfo cartIntemInfo, boolean needSendRequest) {
        this.cartIntemInfo = cartIntemInfo;
        this.needSendRequest = needSendRequest;
    }

    public CartItemInfo getCartIntemInfo() {
        return this.cartIntemInfo;
    }

    public void setCartIntemInfo(CartItemInfo cartIntemInfo) {
        this.cartIntemInfo = cartIntemInfo;
    }

    public boolean isNeedSendRequest() {
        return this.needSendRequest;
    }

    public void setNeedSendRequest(boolean needSendRequest) {
        this.needSendRequest = needSendRequest;
    }
}
