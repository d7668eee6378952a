/*
 * Carries a requested purchase quantity for a non-gift cart item, together with that item and a
 * flag saying whether a request should be sent. The constructor sets all three fields, and each
 * field can later be read or replaced on its own.
 */
package com.jallevio.client.cart.bean;

import com.huawei.jallevio.data.bean.CartItemInfo;

/**
 *
 * 普通（非赠品）商品购买数量调整
 *
 *
 */
public class AddQtyInNomal {
    int requestNum;
    CartItemInfo mCartIntemInfo;
    boolean mNeedSendRequest;

    public AddQtyInNomal(int requestNum, CartItemInfo cartItem, boolean mNeedSendRequest) {
        this.requestNum = requestNum;
        this.mCartIntemInfo = cartItem;
        this.mNeedSendRequest = mNeedSendRequest;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public CartItemInfo getmCartIntemInfo() {
        return mCartIntemInfo;
    }

    public boolean ismNeedSendRequest() {
        return mNeedSendRequest;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public void setmCartIntemInfo(CartItemInfo mCartIntemInfo) {
        this.mCartIntemInfo = mCartIntemInfo;
    }

    public void setmNeedSendRequest(boolean mNeedSendRequest) {
        this.mNeedSendRequest = mNeedSendRequest;
    }
}
