/*
 * Wraps a cart response: a success flag, an int request id and the CartInfo payload, added to
 * whatever CommonEntity supplies.
 */
package com.huawei.jallevio.data.bean;

public class CartRespEntity extends CommonEntity {
    /**
     * Defaults to false until setSuccess runs.
     */
    private boolean success;

    private int requestId;

    private CartInfo cartInfo;

    public CartInfo getCartInfo() {
        return cartInfo;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
