/*
 * Adapts a list of CartItemInfo rows for a ListView and hands view-type computation, view creation
 * and binding to a ShopCartItemFactory built in the constructor. getView first clears timing-rush
 * rules past the fifth such row. It then checks whether the recycled view was built for the same
 * type before passing it to the factory, and finally applies side padding chosen by the FX-screen
 * and ring flags. initListData and initState swap the list and the state that feed
 * getItemViewType, but neither calls notifyDataSetChanged.
 */
package com.jallevio.client.cart.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.manager.FreshCart;

import java.util.List;

import unnamed.CartEventHandler;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;

public class ShopCartAdapter extends BaseAdapter {
    private static final String TAG = "ShopCartAdapter";
    /**
     * Creates and binds every row view and keeps the latest holder, which releaseObj frees.
     */
    private final ShopCartItemFactory itemFactory;
    private List<CartItemInfo> cartBPInfoList;
    private boolean isFXScreen;
    private boolean isRing;
    /**
     * Passed to the factory when computing types; a value of 1 raises every type by one, which
     * flips its odd/even holder choice.
     */
    private int mState;
    /**
     * Number of rows carrying a timing-rush start time, recounted on each getView and passed to
     * the factory's bind.
     */
    private int mCount = 0;

    /**
     * Shared setup used by the public constructor; both screen flags stay false until that
     * constructor assigns them.
     */
    private ShopCartAdapter(
            Context context,
            List<CartItemInfo> cartProductInfos,
            View.OnClickListener onClickListener,
            CartEventHandler checkListener,
            FreshCart freshCart,
            boolean isOverseas,
            View.OnLongClickListener longClickListener) {
        this.cartBPInfoList = cartProductInfos;
        itemFactory = new ShopCartItemFactory(context, onClickListener, checkListener, freshCart, isOverseas,
                longClickListener);
    }

    public ShopCartAdapter(Context context,
                           List<CartItemInfo> cartProductInfos,
                           View.OnClickListener onClickListener,
                           CartEventHandler checkListener,
                           boolean isFXScreen,
                           boolean isRing,
                           boolean isOverseas,
                           FreshCart freshCart,
                           View.OnLongClickListener longClickListener) {
        this(context, cartProductInfos, onClickListener, checkListener,freshCart, isOverseas, longClickListener);
        this.isFXScreen = isFXScreen;
        this.isRing = isRing;
    }

    public List<CartItemInfo> getCartBPInfoList() {
        return cartBPInfoList;
    }

    @Override
    public int getCount() {
        return cartBPInfoList != null ? cartBPInfoList.size() : 0;
    }

    @Override
    public CartItemInfo getItem(int position) {
        return CommonUtils.isValidIndex(cartBPInfoList, position) ? cartBPInfoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Same id for every row, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return itemFactory.getItemViewType(position, cartBPInfoList, mState);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartItemInfo data = getItem(position);
        View viewLocal = null;

        // Counts rows with a timing-rush start time; from the sixth such row on, the rule is
        // cleared in the shared list itself, so later passes stop counting them. E.g. with seven
        // such rows the first call reaches 7 and clears two rules, and later calls count 5.
        mCount = 0;
        for (int i = 0; i < cartBPInfoList.size(); i++) {
            if (cartBPInfoList.get(i).getTimingRushBuyRule() != null &&
                    cartBPInfoList.get(i).getTimingRushBuyRule().getStartTime() != null) {
                mCount = mCount + 1;
                if (mCount > 5) {
                    cartBPInfoList.get(i).setTimingRushBuyRule(null);
                }
            }
        }
        int type = getItemViewType(position);
        Object tag = null;
        // The type a view was last built for is stored as an Integer tag under the layout id; -1
        // stands for no usable tag.
        if (convertView != null) {
            tag = convertView.getTag(R.layout.shopcart_product_all_item);
        }
        int currentType = tag != null && tag instanceof Integer ? (Integer) tag : -1;
        // A recycled view of another type is dropped (viewLocal stays null) so the factory
        // inflates a fresh one; an untagged view is reused.
        if (tag != null && currentType != type) {
            Logger2.logger.info(TAG, "type=" + type + "::::::::::tagType=" + tag);
        } else {
            viewLocal = convertView;
        }
        // Type 0 gets no cart view, and the reused view, possibly null, is returned unchanged.
        if (!itemFactory.isCartView(type)) {
            return viewLocal;
        }
        viewLocal = itemFactory.getView(position, viewLocal, parent, type, data, mCount);
        // Records this view's type for the comparison above on its next reuse.
        viewLocal.setTag(R.layout.shopcart_product_all_item, type);
        Logger2.logger.info(TAG, "getView:isFXScreen()=" + isFXScreen());
        int padding12 = CommonUtils2.dpToPx(viewLocal.getContext(), 12f);
        int padding16 = CommonUtils2.dpToPx(viewLocal.getContext(), 16f);
        int padding20 = CommonUtils2.dpToPx(viewLocal.getContext(), 20f);

        // Side padding is 16dp on FX screens, otherwise 20dp when ring is set and 12dp when not;
        // top and bottom are always zero.
        if (!isFXScreen()) {
            if (isRing()) {
                viewLocal.setPadding(padding20, 0, padding20, 0);
            } else {
                viewLocal.setPadding(padding12, 0, padding12, 0);
            }
        } else {
            viewLocal.setPadding(padding16, 0, padding16, 0);
        }
        return viewLocal;
    }

    @Override
    public int getViewTypeCount() {
        return itemFactory.getViewTypeCount();
    }

    /**
     * Replaces the list without notifying the ListView.
     */
    public void initListData(List<CartItemInfo> cartProductInfos) {
        cartBPInfoList = cartProductInfos;
    }

    public void initState(int state) {
        this.mState = state;
    }

    public boolean isFXScreen() {
        return isFXScreen;
    }

    public boolean isRing() {
        return isRing;
    }

    /**
     * 释放对象
     */
    public void releaseObj() {
        if (itemFactory != null) {
            itemFactory.releaseObj();
        }
    }

    public void setFXScreen(boolean isFXScreen) {
        this.isFXScreen = isFXScreen;
    }

    public void setRing(boolean ring) {
        isRing = ring;
    }
}
