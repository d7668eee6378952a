/*
 * Static helpers that turn the raw queryCart response into a CartInfo and prepare its item list
 * for display. parseCartResponse maps the outcome to error codes: 0 or 1 from the cart's exception
 * state, 1 for a successful reply without a cart, 2 for an empty body or a failed result, 31201
 * passed through, and 4 for a null entity or a thrown NullPointerException or
 * IllegalArgumentException. groupItemsByShop reorders the items so that each shop's items are
 * contiguous and gives each item a shop style taken from its neighbours. organizeItems classifies
 * sub-items, drops unsupported item kinds, collects the checked items and sets the
 * all-products-limited flag.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CartRespEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCartUtils {
    public static void organizeItems(CartInfo cartInfo) {
        if (cartInfo == null) {
            return;
        }

        List<CartItemInfo> itemInfos = cartInfo.getItemInfos();
        List<CartItemInfo> removeList = new ArrayList<>();

        if (Utils.isListEmpty(itemInfos)) {
            return;
        }

        // setSbomCodes and setCartItemId are called for every item, including items queued for
        // removal.
        for (CartItemInfo cartItemInfo : itemInfos) {
            classifyOrMarkRemoval(removeList, cartItemInfo);
            cartInfo.setSbomCodes(cartItemInfo.getItemCode());
            cartInfo.setCartItemId(cartItemInfo.getItemId());
            if (isItemCheckable(cartItemInfo)) {
                cartInfo.addCheckedItems(cartItemInfo);
            }
        }

        // Runs before removal, so removed items still count toward the selected and unavailable
        // totals.
        updateAllPrdLimit(cartInfo, itemInfos);
        // Removal is deferred because removing from itemInfos inside the for-each loop would throw
        // ConcurrentModificationException.
        itemInfos.removeAll(removeList);
    }

    /**
     * An item is checkable only when it is selected, has invalid cause 0, and, if it is a "P" item
     * with a bundle list, has no bundle member with a nonzero cause.
     */
    public static boolean isItemCheckable(CartItemInfo cartItemInfo) {
        return cartItemInfo.isSelected() && cartItemInfo.getInvalidCauseReason() == 0
            && !hasInvalidBundleItem(cartItemInfo, cartItemInfo.getItemType());
    }

    @NonNull
    public static CartRespEntity attachCartInfo(CartInfo cartInfo, CartRespEntity cartRespEntity) {
        if (cartRespEntity == null) {
            cartRespEntity = new CartRespEntity();
        }

        cartRespEntity.setCartInfo(cartInfo);
        return cartRespEntity;
    }

    /**
     * Only runs when no items are checked; otherwise the existing flag is left untouched.
     */
    public static void updateAllPrdLimit(CartInfo cartInfo, List<CartItemInfo> itemInfos) {
        if (BaseUtils.isListEmpty(cartInfo.getCheckedItems())) {
            boolean isAllPrdLimit = false;

            int unAvailableNum = 0;
            int selectedNum = 0;
            for (CartItemInfo item : itemInfos) {
                if (isSelectedUnavailable(item, item.getInvalidCauseReason())) {
                    unAvailableNum++;
                }
                if (item.isSelected()) {
                    selectedNum++;
                }
            }
            // Example: three selected items, all with cause 7, give 3 == 3 and true; two selected
            // with one at cause 7 give false; with none selected, 0 == 0 but the nonzero test
            // fails, so the result is false.
            isAllPrdLimit = unAvailableNum == selectedNum && unAvailableNum != 0;
            cartInfo.setAllPrdLimit(isAllPrdLimit);
        }
    }

    public static boolean hasPackageBundle(CartItemInfo cartItemInfo, String itemType) {
        // itemType must be non-null; hasInvalidBundleItem checks it before calling.
        return cartItemInfo != null && !Utils.isListEmpty(cartItemInfo.getNewBundleList()) && itemType.equals("P");
    }

    public static CartRespEntity parseCartResponse(String response, Gson gson, Context context) {
        CartInfo cartInfo = new CartInfo();
        CartRespEntity cartRespEntity = new CartRespEntity();

        // A null or empty body returns at once with error code 2.
        if (TextUtils.isEmpty(response)) {
            applyEmptyError(cartInfo, cartRespEntity);
            return cartRespEntity;
        }
        try {
            if (gson != null) {
                try {
                    cartRespEntity = gson.fromJson(response, CartRespEntity.class);
                } catch (JsonSyntaxException e) {
                    LogMaker.Companion.error("ShopCartUtils", "gson error ");
                }
            }

            if (cartRespEntity != null) {
                if (cartRespEntity.isSuccess()) {
                    cartInfo = cartRespEntity.getCartInfo();
                    if (cartInfo != null) {
                        applyExceptionState(cartInfo);
                    } else {
                        cartInfo = new CartInfo();
                        cartInfo.resetErrorCode(1);
                    }
                } else {
                    // The failure code is written onto the blank cartInfo created at the start.
                    applyResultError(cartInfo, cartRespEntity);
                }
            } else {
                cartInfo.resetErrorCode(4);
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            LogMaker.Companion.error("ShopCartUtils", "QUERY_CART_INFO fail");
            cartInfo.resetErrorCode(4);
        }

        // Guarantees a non-null entity carrying whichever cart was chosen.
        cartRespEntity = attachCartInfo(cartInfo, cartRespEntity);
        return cartRespEntity;
    }

    public static boolean hasInvalidBundleItem(CartItemInfo cartItemInfo, String itemType) {
        List<CartItemInfo> newBundleList = new ArrayList<>();
        // Only "P" items with a non-empty bundle list are scanned; any other item yields false.
        if (!TextUtils.isEmpty(itemType) && hasPackageBundle(cartItemInfo, itemType)) {
            newBundleList = cartItemInfo.getNewBundleList();
        }
        if (!Utils.isListEmpty(newBundleList)) {
            for (CartItemInfo item : newBundleList) {
                if (item.getInvalidCauseReason() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void applyEmptyError(CartInfo cartInfo, CartRespEntity cartRespEntity) {
        cartInfo.resetErrorCode(2);
        cartRespEntity.setCartInfo(cartInfo);
    }

    public static void applyResultError(CartInfo cartInfo, CartRespEntity cartRespEntity) {
        // 31201 is passed through unchanged, and every other failure code becomes 2.
        if (cartRespEntity.obtainResultCode() == 31201) {
            cartInfo.resetErrorCode(31201);
        } else {
            cartInfo.resetErrorCode(2);
        }
    }

    public static void applyExceptionState(CartInfo cartInfo) {
        if (cartInfo.isExceptionState()) {
            cartInfo.resetErrorCode(1);
        } else {
            cartInfo.resetErrorCode(0);
        }
    }

    public static void applyMiddleShopStyle(CartInfo cartInfo, List<CartItemInfo> cartItemInfos, int index,
        CartItemInfo cartItemInfo) {
        // Requires 0 < index < size - 1 so that both neighbours exist; styles are written to
        // cartInfo's list at the same index, so callers pass that same list.
        CartItemInfo preItem = cartItemInfos.get(index - 1);
        CartItemInfo nextItem = cartItemInfos.get(index + 1);

        // Example: shop codes A, A, B at index 1 match the previous code but not the next, giving
        // style 2.
        if (cartItemInfo.getSbom().getShopCode().equals(preItem.getSbom().getShopCode())) {
            if (cartItemInfo.getSbom().getShopCode().equals(nextItem.getSbom().getShopCode())) {
                cartInfo.getItemInfos().get(index).setShopStyle(3);
            } else {
                cartInfo.getItemInfos().get(index).setShopStyle(2);
            }
        } else {
            if (cartItemInfo.getSbom().getShopCode().equals(nextItem.getSbom().getShopCode())) {
                cartInfo.getItemInfos().get(index).setShopStyle(1);
            } else {
                cartInfo.getItemInfos().get(index).setShopStyle(0);
            }
        }
    }

    // Shop style: 0 alone in its shop, 1 first of its shop, 2 last of its shop, 3 in the middle
    public static void groupShopStyles(CartInfo cartInfo, List<CartItemInfo> cartItemInfos) {
        // Needs at least two items, since index 0 reads index 1; groupItemsByShop handles a single
        // item itself.
        for (int i = 0; i < cartItemInfos.size(); i++) {
            CartItemInfo cartItemInfo = cartItemInfos.get(i);

            if (i == 0) {
                if (cartItemInfos.get(0).getSbom().getShopCode().equals(cartItemInfos.get(i + 1).getSbom().getShopCode())) {
                    cartInfo.getItemInfos().get(0).setShopStyle(1);
                } else {
                    cartInfo.getItemInfos().get(0).setShopStyle(0);
                }
            } else {
                if (i <= cartItemInfos.size() - 2) {
                    applyMiddleShopStyle(cartInfo, cartItemInfos, i, cartItemInfo);
                } else {
                    // The last item gets style 2 when it shares its shop with the previous item,
                    // and 0 otherwise.
                    if (i == cartItemInfos.size() - 1) {
                        CartItemInfo preItem = cartItemInfos.get(i - 1);
                        if (cartItemInfo.getSbom().getShopCode().equals(preItem.getSbom().getShopCode())) {
                            cartInfo.getItemInfos().get(i).setShopStyle(2);
                        } else {
                            cartInfo.getItemInfos().get(i).setShopStyle(0);
                        }
                    } else {
                        LogMaker.Companion.info("", "");
                    }
                }
            }
        }
    }

    public static void groupItemsByShop(CartInfo cartInfo) {
        if (cartInfo == null || BaseUtils.isListEmpty(cartInfo.getItemInfos())) {
            return;
        }

        List<CartItemInfo> itemInfos = cartInfo.getItemInfos();
        ArrayList<String> shopCodes = new ArrayList<>();

        // Collects the distinct shop codes in the order they first appear.
        for (CartItemInfo itemInfo : itemInfos) {
            String shopCode = itemInfo.getSbom().getShopCode();
            if (!shopCodes.contains(shopCode)) {
                shopCodes.add(shopCode);
            }
        }

        // Example: items A1, B1, A2 give codes A, B and the order A1, A2, B1, whose styles become
        // 1, 2, 0.
        List<CartItemInfo> cartItemList = new ArrayList<>();
        for (String shopCode : shopCodes) {
            for (CartItemInfo itemInfo : itemInfos) {
                if (shopCode.equals(itemInfo.getSbom().getShopCode())) {
                    cartItemList.add(itemInfo);
                }
            }
        }

        cartInfo.setItemInfos(cartItemList);
        // itemInfos is the old list, but it has the same size as the regrouped one.
        if (itemInfos.size() == 1) {
            cartInfo.getItemInfos().get(0).setShopStyle(0);
        } else {
            groupShopStyles(cartInfo, cartInfo.getItemInfos());
        }
    }

    public static void classifyOrMarkRemoval(List<CartItemInfo> removeList, CartItemInfo cartItemInfo) {
        // Cart items, new bundles and DP bundles get their sub-items classified; any other kind is
        // queued for removal.
        if (cartItemInfo.isCartItem()) {
            cartItemInfo.classifySubItem();
        } else if (cartItemInfo.isNewBudle()) {
            cartItemInfo.classifySubItem();
        } else if (cartItemInfo.isDPBudle()) {
            cartItemInfo.classifySubItem();
        } else {
            removeList.add(cartItemInfo);
        }
    }

    public static boolean isSelectedUnavailable(CartItemInfo cartItemInfo, int causeReason) {
        return causeReason == 7 && cartItemInfo.isSelected();
    }
}
