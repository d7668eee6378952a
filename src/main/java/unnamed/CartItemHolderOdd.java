/*
 * Normal-list variant of CartItemHolder. It supplies the normal product and service events and the
 * base gift and DIY gift event types, and state() returns 0 for the base bind. Unlike the edit
 * list, it hands the quick-buy flag and the row position to the product event.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.event.CartDiyGiftEvent;
import com.jallevio.client.cart.event.CartExtendsEvent;
import com.jallevio.client.cart.event.CartExtendsNormalEvent;
import com.jallevio.client.cart.event.CartGiftEvent;
import com.jallevio.client.cart.event.CartProductEvent;
import com.jallevio.client.cart.event.ProductNormalItemEvent;
import com.jallevio.client.cart.manager.FreshCart;

/**
 * A row of the cart's normal list: the line with its check box, prices, labels and quantity
 * stepper.
 */
public class CartItemHolderOdd extends CartItemHolder {
    public CartItemHolderOdd(Context context, View.OnClickListener onClickListener, CartEventHandler checkListener,
        FreshCart freshCart, View.OnLongClickListener longClickListener) {
        super(context, onClickListener, checkListener, freshCart, longClickListener);
    }

    @Override
    protected CartProductEvent createProductEvent() {
        // Called during the base constructor, after the listener and cart fields are set; the
        // casts in bindProduct and release rely on this returning ProductNormalItemEvent.
        return new ProductNormalItemEvent(onClickListener, checkListener, this, freshCart, longClickListener);
    }

    @Override
    protected CartExtendsEvent createExtendsEvent() {
        return new CartExtendsNormalEvent(onClickListener);
    }

    @Override
    protected CartGiftEvent createGiftEvent() {
        return new CartGiftEvent(onClickListener);
    }

    @Override
    protected CartDiyGiftEvent createDiyGiftEvent() {
        return new CartDiyGiftEvent(onClickListener);
    }

    @Override
    protected int state() {
        return 0;
    }

    @Override
    protected void bindProduct(View convertView, int position, CartItemInfo data, boolean quickBuy,
        boolean quickBuySoldOut, boolean offShelf) {
        ((ProductNormalItemEvent) productEvent).initView(convertView, position, data, data, position, quickBuy,
            quickBuySoldOut, offShelf);
    }

    @Override
    public void release() {
        ((ProductNormalItemEvent) productEvent).releaseObj();
    }
}
