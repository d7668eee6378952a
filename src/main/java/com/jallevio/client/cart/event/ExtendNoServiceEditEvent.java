package com.jallevio.client.cart.event;

import android.view.View;

/**
 * 无服务展示的编辑模式: the row of an item without services while the cart is edited. Its
 * service labels keep the normal colours whatever the item's state, since the row that creates it
 * is tagged as in edit state.
 */
public class ExtendNoServiceEditEvent extends ExtendNoServiceEvent {
    public ExtendNoServiceEditEvent(View.OnClickListener onClickListener) {
        super(onClickListener);
    }
}
