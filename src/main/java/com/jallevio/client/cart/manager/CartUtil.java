/*
 * Static helpers shared by the cart runnables. They turn a cart reply into a CartInfo with a
 * status code, compute purchase limits, and copy auxiliary results such as service-product marks
 * and add-on offers onto cart lines. A refresh runs parserPostData, then classifySubItem, then
 * checkHasExtendAccident and setPreferentList, each changing the same CartInfo in place. No method
 * keeps state between calls.
 */
package com.jallevio.client.cart.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartItemInfo;
import com.jallevio.client.cart.entities.CartRespEntity;
import com.jallevio.client.cart.entities.Extend;
import com.jallevio.client.cart.entities.PrefereBuyInfo;
import com.jallevio.client.cart.entities.PrefereBuyPrd;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartUtil {
    private static final String TAG = "QueryPreferentialRunnable";

    /**
     * Returns calculateMinLimit's result unchanged.
     */
    public static int getMinLimit(CartItemInfo itemInfo) {

        return calculateMinLimit(itemInfo);

    }

    /**
     * 获取最小限购量：无invalidCauseLeftValue值时取sbom限购与产品限购中非0的较小值
     *
     * @param itemInfo itemInfo
     * @return 用于计算数量界面的最大限购量
     */
    public static int calculateMinLimit(CartItemInfo itemInfo) {
        // A nonzero invalidCauseLeftValue is returned as is. Otherwise the SBOM limit and the
        // product limit are combined. For example, left value 0 with sbomLimit 5 and productLimit
        // 0 gives 5, while left value 2 gives 2 whatever the limits are. Left value 0 with no SBOM
        // gives 0.
        int minLimit = 0;
        int leftValue = itemInfo.getInvalidCauseLeftValue();
        if (leftValue == 0 && itemInfo.getSbom() != null) {//无invalidCauseLeftValue值
            minLimit = getSmallExcept0(itemInfo.getSbom().getSbomLimit(),
                    itemInfo.getSbom().getProductLimit());
        } else {
            minLimit = leftValue;
        }
        return minLimit;
    }

    /**
     * Treats 0 as "no limit". It returns the smaller of two nonzero values, the only nonzero one,
     * or 0 when both are 0. For example, (3, 8) gives 3 and (0, 8) gives 8. Negative values are
     * compared as ordinary numbers.
     */
    public static int getSmallExcept0(int a, int b) {
        if (a == 0 && b == 0) {
            return 0;
        }
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        return a < b ? a : b;
    }

    /**
     * Builds a new list and leaves the given one unchanged. It drops each offer whose SBOM code
     * equals the item code of an add-on already on this line: offers [A, B, C] with A attached
     * give [B, C]. A null or empty offer list gives an empty list.
     */
    public static List<PrefereBuyPrd> filterHasAddtoMainProduct(CartItemInfo
                                                                        item, List<PrefereBuyPrd> list) {
        List<CartItemInfo> subs = item.getPreferSkuList();
        List<PrefereBuyPrd> newList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(list)) {
            newList.addAll(list);
            if (!BaseUtils.isListEmpty(subs)) {
                for (CartItemInfo cartItemInfo : subs) {
                    // Walks backward so removing index i does not shift the entries still to be
                    // visited. Repeated offers with the same code are all removed.
                    for (int i = newList.size() - 1; i >= 0; i--) {
                        PrefereBuyPrd prefereBuyPrd = newList.get(i);
                        if (cartItemInfo.getItemCode().equals(prefereBuyPrd.getSbomCode())) {
                            newList.remove(i);
                        }
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Returns true as soon as any sub-item has a nonzero invalidCauseReason. A line with no
     * sub-items counts as a valid package.
     */
    public static boolean checkFailPackage(CartItemInfo item) {
        List<CartItemInfo> subs = item.getSubItems();
        if (BaseUtils.isListEmpty(subs)) {
            return false;
        } else {
            for (CartItemInfo ci : subs) {
                if (ci.getInvalidCauseReason() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setPreferentList
            (QueryPreferentialResp queryPreferentialResp, CartInfo cartInfo) {
        if (cartInfo == null || queryPreferentialResp == null) {
            return;
        }
        Map<String, List<PrefereBuyInfo>> preferentialMap = queryPreferentialResp
                .getPrefereBuyInfoMap();
        if (preferentialMap != null) {
            List<CartItemInfo> cartItemInfoList = cartInfo.getItemInfos();
            if (BaseUtils.isListEmpty(cartItemInfoList)) {
                return;
            }
            for (CartItemInfo cartItemInfo : cartItemInfoList) {
                // Offers are looked up by item code. A line with no entry, or an empty list, keeps
                // the offer list it already had.
                List<PrefereBuyInfo> list = preferentialMap.get(cartItemInfo.getItemCode());
                if (!BaseUtils.isListEmpty(list)) {
                    if (list.size() > 0) { //只取第一个
                        PrefereBuyInfo b = list.get(0);
                        cartItemInfo.setPrefereBuyPrdList(CartUtil.filterHasAddtoMainProduct(cartItemInfo, b.getPrefereBuyPrdList()));
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching as CartProductExtendRunnable, but sends no event and also returns
     * early for a cart with no lines.
     */
    public static void checkHasExtendAccident(List<Extend> data, CartInfo cartInfo) {
        if (cartInfo == null || BaseUtils.isListEmpty(data)) {
            return;
        }
        List<CartItemInfo> dataList = cartInfo.getItemInfos();
        if (BaseUtils.isListEmpty(dataList)) {
            return;
        }
        for (Extend entity : data) {
            for (CartItemInfo item : dataList) {
                if (entity.getMainSbomCode().equals(item.getItemCode())) {
                    item.setHasextendAccidentPrd(true);
                }
            }
        }
    }

    /**
     * 设置植入商品、套装商品、选中商品列表
     */
    public static void classifySubItem(CartInfo cartInfo) {
        if (cartInfo == null) {
            cartInfo = new CartInfo(4);
            return;
        }
        List<CartItemInfo> data = cartInfo.getItemInfos();
        if (!BaseUtils.isListEmpty(data)) {
            // Cart lines and new bundles regroup their sub-items first. Every line, valid or not,
            // then has its item code and item id recorded on the cart. Only lines that are
            // selected, not invalid themselves, and whose package holds no invalid sub-item are
            // added to the checked items.
            for (CartItemInfo item : data) {
                if (item.isCartItem()) {
                    item.classifySubItem();
                } else if (item.isNewBudle()) {
                    item.classifySubItem();
                }
                //将itemcode存起来
                cartInfo.setSbomCodes(item.getItemCode());
                //将itemId 保存起来
                cartInfo.setCartItemId(item.getItemId());
                if (item.isSelected() && item.getInvalidCauseReason() == 0) {//item本身选中且不失效
                    if (!checkFailPackage(item)) {//检查套餐内容---失效与否
                        cartInfo.setCheckedItems(item);
                    }
                }
            }

        }
    }

    /**
     * 解析返回报文
     *
     * @param json json报文
     * @param gson 解析器
     * @return 转换后的javabean
     */
    public static CartInfo parserPostData(String json, Gson gson) {
        // Every outcome returns a CartInfo, never null, and the result goes through
        // resetErrorCode. Code 0 means success. Code 1 means the success flag was set but the cart
        // is in an exception state or has no cart body. Code 2 means empty input or isSuccess
        // false. Code 4 means unparsable JSON or another exception. For example, a body that
        // parses with success true and no cart gives a new CartInfo with code 1.
        CartInfo cartInfo = new CartInfo();
        try {
            if (TextUtils.isEmpty(json)) {
                cartInfo.resetErrorCode(2);
                return cartInfo;
            }
            CartRespEntity cartRespEntity = null;
            try {
                cartRespEntity = gson.fromJson(json, CartRespEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.info(TAG, "gson error " + e.toString());
            }

            if (cartRespEntity != null) {
                if (cartRespEntity.isSuccess()) {
                    cartInfo = cartRespEntity.getCartInfo();

                    if (cartInfo != null) {
                        if (cartInfo.isExceptionState()) {
                            cartInfo.resetErrorCode(1);
                        } else {
                            cartInfo.resetErrorCode(0);
                        }
                        return cartInfo;

                    } else {
                        cartInfo = new CartInfo();
                        cartInfo.resetErrorCode(1);
                        return cartInfo;
                    }
                } else {
                    cartInfo.resetErrorCode(2);
                    return cartInfo;
                }
            } else {
                cartInfo.resetErrorCode(4);
                return cartInfo;
            }
        } catch (Exception e) {
            LogMaker.info(TAG, "QUERY_CART_INFO fail");
            cartInfo.resetErrorCode(4);//转换出错
            return cartInfo;
        }
    }


}
