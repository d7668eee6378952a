/*
 * Variant of CartPreferSkuEvent that always renders the preferred SKU list with show type 1.
 */
package com.jallevio.client.cart.event;

import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.view.IProductCheckListener;

public class CartPreferSkuEditEvent extends CartPreferSkuEvent{

    public CartPreferSkuEditEvent(View.OnClickListener onClickListener, IProductCheckListener checkListener) {
        super(onClickListener, checkListener);
    }

    /**
     * The caller's showType is ignored, so the 0 passed by initView becomes 1 for this subclass.
     */
    @Override
    protected void setData(CartItemInfo itemInfo,int showType) {
        super.setData(itemInfo,1);
    }



}
