/*
 * Groups a cart item with a requested quantity and a flag saying whether a request should be sent,
 * so they travel as one object with plain getters and setters.
 */
package com.jallevio.client.cart.entities;

import com.huawei.jallevio.data.bean.CartItemInfo;

public class AddQtyInNomal {
    CartItemInfo mCartIntemInfo;
    int requestNum;
    boolean mNeedSendRequest;

    /**
     * Arguments come as quantity, item, flag, which is not the field order; nothing is checked, so
     * a null item is stored as it is.
     */
    public AddQtyInNomal(int requestNum, CartItemInfo mCartIntemInfo, boolean mNeedSendRequest) {
        this.requestNum = requestNum;
        this.mCartIntemInfo = mCartIntemInfo;
        this.mNeedSendRequest = mNeedSendRequest;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public CartItemInfo getmCartIntemInfo() {
        return mCartIntemInfo;
    }

    public void setmCartIntemInfo(CartItemInfo mCartIntemInfo) {
        this.mCartIntemInfo = mCartIntemInfo;
    }

    public boolean ismNeedSendRequest() {
        return mNeedSendRequest;
    }

    public void setmNeedSendRequest(boolean mNeedSendRequest) {
        this.mNeedSendRequest = mNeedSendRequest;
    }
}
