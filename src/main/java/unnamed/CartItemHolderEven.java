/*
 * Edit-list variant of CartItemHolder. Its factory methods supply the edit versions of the
 * product, service, gift and DIY gift events; the base constructor calls them before it creates
 * the page events. state() reports 1, so the base bind passes the edit state to the service event.
 * bindProduct and release reach the product event by casting it to ProductEditItemEvent, which
 * holds because createProductEvent here returns that type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.event.CartDiyGiftEditEvent;
import com.jallevio.client.cart.event.CartDiyGiftEvent;
import com.jallevio.client.cart.event.CartExtendsEditEvent;
import com.jallevio.client.cart.event.CartExtendsEvent;
import com.jallevio.client.cart.event.CartGiftEditEvent;
import com.jallevio.client.cart.event.CartGiftEvent;
import com.jallevio.client.cart.event.CartProductEvent;
import com.jallevio.client.cart.event.ProductEditItemEvent;
import com.jallevio.client.cart.manager.FreshCart;

/**
 * A row of the cart's edit list: the line with its delete mark and quantity stepper.
 */
public class CartItemHolderEven extends CartItemHolder {
    public CartItemHolderEven(Context context, View.OnClickListener onClickListener, CartEventHandler checkListener,
        FreshCart freshCart, View.OnLongClickListener longClickListener) {
        super(context, onClickListener, checkListener, freshCart, longClickListener);
    }

    @Override
    protected CartProductEvent createProductEvent() {
        // Runs inside the superclass constructor, after onClickListener, checkListener, freshCart
        // and longClickListener are assigned; this holder becomes the event's quantity listener.
        return new ProductEditItemEvent(onClickListener, checkListener, this, freshCart, longClickListener);
    }

    @Override
    protected CartExtendsEvent createExtendsEvent() {
        return new CartExtendsEditEvent(onClickListener);
    }

    @Override
    protected CartGiftEvent createGiftEvent() {
        return new CartGiftEditEvent(onClickListener);
    }

    @Override
    protected CartDiyGiftEvent createDiyGiftEvent() {
        return new CartDiyGiftEditEvent(onClickListener);
    }

    @Override
    protected int state() {
        return 1;
    }

    @Override
    protected void bindProduct(View convertView, int position, CartItemInfo data, boolean quickBuy,
        boolean quickBuySoldOut, boolean offShelf) {
        ((ProductEditItemEvent) productEvent).initView(convertView, position, data, data, 0, false, quickBuySoldOut,
            offShelf);
    }

    @Override
    public void release() {
        ((ProductEditItemEvent) productEvent).releaseObj();
    }
}
