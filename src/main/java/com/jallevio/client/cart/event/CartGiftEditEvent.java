/*
 * Shows gift rows in edit mode. Its setData override always hands state 1 to the parent class,
 * whatever state the caller passed.
 */
package com.jallevio.client.cart.event;

import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;

/**
 * Gift的编辑模式事件处理
 */
public class CartGiftEditEvent extends CartGiftEvent {
    public CartGiftEditEvent(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void setData(CartItemInfo cartItemInfo, int state) {
        // 编辑模式固定为状态 1
        super.setData(cartItemInfo, 1);
    }
}
