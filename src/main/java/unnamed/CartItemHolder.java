package unnamed;

import android.content.Context;
import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.event.CartDiyGiftEvent;
import com.jallevio.client.cart.event.CartExtendsEvent;
import com.jallevio.client.cart.event.CartGiftEvent;
import com.jallevio.client.cart.event.CartOfferMatchDiyEvent;
import com.jallevio.client.cart.event.CartProductEvent;
import com.jallevio.client.cart.event.DiyPageEvent;
import com.jallevio.client.cart.event.PageEvent;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.cart.view.DiyNumChangeListener;

/**
 * One row of the cart list (layout shopcart_product_all_item): the line itself, then the parts
 * under it that the line has (services, gifts, chosen DIY gifts, trade-in and DIY package parts,
 * the DIY packages on offer). The row's quantity stepper and those of its DIY package parts report
 * here. The cart's normal list binds rows with CartItemHolderOdd, its edit list with
 * CartItemHolderEven.
 */
public abstract class CartItemHolder implements CartDataProvider, DiyNumChangeListener {
    protected final Context context;

    protected final View.OnClickListener onClickListener;

    protected final CartEventHandler checkListener;

    protected final FreshCart freshCart;

    protected final View.OnLongClickListener longClickListener;

    protected final CartProductEvent productEvent;

    protected final CartExtendsEvent extendsEvent;

    protected final CartGiftEvent giftEvent;

    protected final CartDiyGiftEvent diyGiftEvent;

    protected final PageEvent pageEvent;

    protected final DiyPageEvent diyPageEvent;

    protected final CartOfferMatchDiyEvent offerMatchEvent;

    protected CartItemInfo data;

    protected int position;

    protected CartItemHolder(Context context, View.OnClickListener onClickListener, CartEventHandler checkListener,
        FreshCart freshCart, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.checkListener = checkListener;
        this.freshCart = freshCart;
        this.longClickListener = longClickListener;
        productEvent = createProductEvent();
        extendsEvent = createExtendsEvent();
        giftEvent = createGiftEvent();
        diyGiftEvent = createDiyGiftEvent();
        pageEvent = new PageEvent(onClickListener);
        diyPageEvent = new DiyPageEvent(context, onClickListener, this);
        offerMatchEvent = new CartOfferMatchDiyEvent(onClickListener);
    }

    protected abstract CartProductEvent createProductEvent();

    protected abstract CartExtendsEvent createExtendsEvent();

    protected abstract CartGiftEvent createGiftEvent();

    protected abstract CartDiyGiftEvent createDiyGiftEvent();

    /** 0 for the normal list, 1 for the edit list. */
    protected abstract int state();

    /** Binds the line itself; quickBuySoldOut and offShelf grey it out. */
    protected abstract void bindProduct(View convertView, int position, CartItemInfo data, boolean quickBuy,
        boolean quickBuySoldOut, boolean offShelf);

    /**
     * Binds the row to the line at the position; count is the number of timed-sale lines, which
     * the row doesn't need, and isLarge the screen flag, which neither.
     */
    public void bind(View convertView, int position, CartItemInfo data, int count, boolean isLarge) {
        this.data = data;
        this.position = position;
        boolean quickBuy = CartPriceUtils.isNeedPurchase(data);
        boolean soldOut = CartPriceUtils.isValued(data, quickBuy);
        boolean offShelf = CartPriceUtils.isDifferential(data, quickBuy);
        bindProduct(convertView, position, data, quickBuy, soldOut, offShelf);
        if (data.isHasextendAccidentPrd()) {
            extendsEvent.initView(convertView, state(), data, data.getInvalidCauseReason(), soldOut || offShelf);
        } else {
            extendsEvent.hideListView(convertView);
        }
        if (!data.getGiftList().isEmpty()) {
            giftEvent.initView(convertView, position, data);
        } else {
            giftEvent.hideListView();
        }
        if (!data.getSelectDiyGiftList().isEmpty()) {
            diyGiftEvent.initView(convertView, position, data);
        } else {
            diyGiftEvent.hideListView();
        }
        if (data.isHasNewPage()) {
            pageEvent.initView(convertView, data, position);
        } else {
            pageEvent.hideListView();
        }
        if (data.isHasDiyPackage()) {
            diyPageEvent.init(convertView, data, position);
        } else {
            diyPageEvent.hideListView();
        }
        if (data.getPackageInfoList() != null) {
            offerMatchEvent.initView(convertView, position, data);
        } else {
            offerMatchEvent.hideView();
        }
    }

    /** A step of the line's quantity: the row's prices and parts follow at once. */
    @Override
    public void onNumChanged(int num) {
        productEvent.refreshPrice(num);
        giftEvent.notifyNumChange(position);
        diyGiftEvent.notifyNumChange(num);
        pageEvent.notifyRefreshNum(position);
    }

    /** The steps have settled: the new quantity is sent. */
    @Override
    public void notifyDataChanged() {
        productEvent.refreshNum();
    }

    /** A step of a DIY package part's quantity. */
    @Override
    public void onNumChange(int num, int partPosition) {
        diyPageEvent.refreshPrice(num, partPosition);
    }

    /** A DIY package part's steps have settled: its new quantity is sent. */
    @Override
    public void onFinishNumChange(int partPosition) {
        diyPageEvent.refreshNum(partPosition);
    }

    public abstract void release();
}
