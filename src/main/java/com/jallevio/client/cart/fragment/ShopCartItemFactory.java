/*
 * Decides the layout type of each cart row and creates or reuses that row's view with an odd or
 * even holder, which then binds the item. A type is a sum built from the item's accident/extend,
 * gift, DIY-gift and new-page/package flags. Its parity picks the holder class, and the adapter's
 * state can add one. getView tags each inflated view with its holder so that later reuse can fetch
 * it, and mEvent keeps the holder of the most recent getView call, which is the one releaseObj
 * frees.
 */
package com.jallevio.client.cart.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.framework.view.base.MeasureListView;

import java.util.List;

import unnamed.CartEventHandler;
import unnamed.CartItemHolder;
import unnamed.CartItemHolderEven;
import unnamed.CartItemHolderOdd;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;

public class ShopCartItemFactory {

    private Context mContext;

    CartEventHandler checkListener;
    LayoutInflater mLayoutInflater;
    View.OnClickListener onClickListener;

    private final FreshCart freshCart;

    /**
     * Copied from the isOverseas argument and passed to every bind call.
     */
    private final boolean isLarge;

    private View.OnLongClickListener longClickListener;

    /**
     * Holder used by the latest getView; overwritten on every call.
     */
    CartItemHolder mEvent = null;

    public ShopCartItemFactory(Context context, View.OnClickListener onClickListener,
                               CartEventHandler checkListener, FreshCart freshCart, boolean isOverseas) {
        this.mContext = context;
        this.checkListener = checkListener;
        this.onClickListener = onClickListener;
        this.freshCart = freshCart;
        this.isLarge = isOverseas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public ShopCartItemFactory(Context context,
                               View.OnClickListener onClickListener,
                               CartEventHandler checkListener,
                               FreshCart freshCart,
                               boolean isOverseas,
                               View.OnLongClickListener longClickListener) {
        // Delegates the common setup, then adds the long-click listener that the five-argument
        // constructor leaves null.
        this(context, onClickListener, checkListener, freshCart, isOverseas);
        this.longClickListener = longClickListener;
        Logger2.logger.info("ShopCartItemFactory","longClickListener="+longClickListener);
    }

    /**
     * getItem
     *
     * @param position
     * @param cartBPInfoList
     */
    private CartItemInfo getItem(int position, List<CartItemInfo> cartBPInfoList) {
        return CommonUtils.isValidIndex(cartBPInfoList, position) ? cartBPInfoList.get(position) : null;
    }

    /**
     * getItemViewType
     *
     * @param position       position
     * @param cartBPInfoList cartBPInfoList
     * @return type
     */
    public int getItemViewType(int position, List<CartItemInfo> cartBPInfoList, int mState) {
        CartItemInfo data = getItem(position, cartBPInfoList);
        List<CartItemInfo> ExtendList = data.getExtendAccidentList();
        List<CartItemInfo> giftList = data.getGiftList();

        boolean isNewPageTab = data.isHasNewPage();

        boolean isAccidentOrExtend = data.isHasextendAccidentPrd();
        boolean extendAccidentList = !CommonUtils2.isEmpty(ExtendList);
        boolean giftListIsNotEmpty = !CommonUtils2.isEmpty(giftList);

        boolean isPackage = data.isHasDiyPackage();
        boolean isEsn = data.isHasSelectDiyGift();

        // Base type is 5 with a non-empty extend/accident list, 3 when the flag is set but the
        // list is empty, and 1 otherwise; gifts add 6, DIY gift selection adds 12, and a new page
        // or package adds 24. E.g. flag set, empty list and gifts present gives 3+6=9.
        int one = isAccidentOrExtend ? extendAccidentList ? 5 : 3 : 1;
        one = giftListIsNotEmpty ? one + 6 : one;
        one = isEsn ? one + 12 : one;
        one = isNewPageTab || isPackage ? one + 24 : one;
        // Stores the flags and the computed type on the item itself, before the state adjustment.
        data.set(isAccidentOrExtend, extendAccidentList, giftListIsNotEmpty, one);
        // The sum is always odd, since 1, 3 and 5 are odd and 6, 12 and 24 even; state 1 makes it
        // even, so the holder class follows the state. The largest value is 5+6+12+24+1 = 48.
        return mState == 1 ? one + 1 : one;
    }

    /**
     * getView
     *
     * @param position position
     * @param convertView convertView
     * @param parent parent
     * @param type type
     * @param data data
     */
    public View getView(int position, View convertView, ViewGroup parent, int type, CartItemInfo data, int mCount) {

        // A new view gets its holder by type parity: odd types use CartItemHolderOdd, even ones
        // CartItemHolderEven, and the holder is stored under list_tag_object.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.shopcart_product_all_item, parent, false);
            mEvent = (type % 2) != 0 ? new CartItemHolderOdd(mContext, onClickListener, checkListener, freshCart, longClickListener) : new CartItemHolderEven(mContext, onClickListener, checkListener, freshCart, longClickListener);
            convertView.setTag(R.id.list_tag_object, mEvent);
        } else {
            // On reuse, odd types cast the stored tag directly, while even types take it only when
            // it is a CartItemHolderEven; otherwise mEvent keeps its previous holder.
            if ((type % 2) != 0) {
                mEvent = (CartItemHolderOdd) convertView.getTag(R.id.list_tag_object);
            } else if (convertView.getTag(R.id.list_tag_object) instanceof CartItemHolderEven) {
                mEvent = (CartItemHolderEven) convertView.getTag(R.id.list_tag_object);
            }
        }
        // Binds only when the parent is a MeasureListView that is not measuring; under any other
        // parent the view is returned unbound.
        if (parent instanceof MeasureListView &&
                !((MeasureListView)parent).measuring) {
            mEvent.bind(convertView, position, data, mCount, isLarge);
        }
        return convertView;
    }

    public int getViewTypeCount() {
        // Fixed count that the ListView uses for its recycler; every computed type, at most 48,
        // stays below it.
        return 99;
    }

    /**
     * isCartView
     *
     * @param type type
     * @return false if type is 0 else true
     */
    public boolean isCartView(int type) {
        // Only 0 counts as a non-cart type.
        return (type != 0);
    }

    /**
     * 释放对象
     */
    public void releaseObj() {
        // Only the latest holder is released; holders tagged on other views are not touched here.
        if (mEvent != null) {
            if (mEvent instanceof CartItemHolderOdd) {
                ((CartItemHolderOdd) mEvent).release();
            }
            if (mEvent instanceof CartItemHolderEven) {
                ((CartItemHolderEven) mEvent).release();
            }
        }
    }
}
