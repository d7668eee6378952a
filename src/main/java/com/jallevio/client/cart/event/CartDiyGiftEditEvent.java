/*
 * Reuses the custom-gift strip handling in edit mode. Every setData call, including the one made
 * inside the inherited initView, reaches the parent with state 1, whatever state the caller
 * passed.
 */
package com.jallevio.client.cart.event;

import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;

/**
 * CartDiyGift编辑模式的事件处理
 */
public class CartDiyGiftEditEvent extends CartDiyGiftEvent {
    public CartDiyGiftEditEvent(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void setData(CartItemInfo cartItemInfo, int state) {
        // 编辑模式固定为状态 1
        super.setData(cartItemInfo, 1);
    }
}
