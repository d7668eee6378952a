/*
 * Renders the same service rows as its parent, but forces every setData call into the edit state,
 * so invalid sub-items draw as normal.
 */
package com.jallevio.client.cart.event;

import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;

public class ExtendServiceEditEvent extends ExtendServiceEvent {


    public ExtendServiceEditEvent(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void setData(CartItemInfo info, int state) {
        super.setData(info, STATE_EDIT);
    }

}
