/*
 * Wraps a cart price calculation response: the computed price entity in data and a success flag.
 */
package com.jallevio.client.cart.entities;

/**
 * @ClassName: CartCalcuPriceRspEntity
 * @Description:购物车计算价格返回实体
 */

public class CartCalcuPriceRspEntity {
    /**
     * Null until set; nothing here ties its presence to success.
     */
    private CartCalcuPriceEntity data;

    private boolean success;

    public CartCalcuPriceEntity getData() {
        return data;
    }

    public void setData(CartCalcuPriceEntity data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
