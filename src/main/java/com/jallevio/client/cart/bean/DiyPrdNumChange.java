/*
 * Describes a quantity change for a child item of a bundled-purchase group: the changed cart item,
 * whether to send a request, and the parent activity id. The constructor sets only the item and
 * the flag. parentActivity stays null until setParentActivity is called.
 */
package com.jallevio.client.cart.bean;

import com.huawei.jallevio.data.bean.CartItemInfo;

/**
 *
 * 搭配套购商品修改数量(child 子项)
 *
 *
 */
public class DiyPrdNumChange {
    private CartItemInfo cartIntemInfo;
    private boolean needSendRequest;
    private String parentActivity;

    public DiyPrdNumChange(CartItemInfo cartItem, boolean mNeedSendRequest) {
        this.cartIntemInfo = cartItem;
        this.needSendRequest = mNeedSendRequest;
    }

    public CartItemInfo getCartIntemInfo() {
        return cartIntemInfo;
    }

    public String getParentActivity() {
        return parentActivity;
    }

    public boolean isNeedSendRequest() {
        return needSendRequest;
    }

    public void setCartIntemInfo(CartItemInfo cartIntemInfo) {
        this.cartIntemInfo = cartIntemInfo;
    }

    public void setNeedSendRequest(boolean needSendRequest) {
        this.needSendRequest = needSendRequest;
    }

    public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }
}
