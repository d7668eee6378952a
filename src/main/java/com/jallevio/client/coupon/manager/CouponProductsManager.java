/*
 * Exposes three coupon and product queries; each checks that its input is non-empty and hands a
 * matching runnable to startThread. Results are not returned from these methods but arrive as
 * events that the runnables post on the default EventBus, so callers must subscribe to the
 * response types.
 */
package com.jallevio.client.coupon.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

public class CouponProductsManager extends BaseHttpManager {

    private static final String TAG = "CouponProductsManager";

    /**
     * 根据优惠券编码查询优惠券信息
     */
    public void queryCouponInfoByCodes(Context context, String couponCode) {
        // With a null or empty code no runnable starts and no event is posted, so a subscriber
        // waiting for a response gets none.
        if (!BaseUtils.isEmpty(couponCode)) {
            startThread(new QueryCouponInfoByCodesRunnable(context, couponCode));
        }
    }

    /**
     * 根据SKU编码查询商品展示信息
     */
    public void querySkuDetailDispInfo(Context context, List<String> skuCodesList) {
        // Same rule for an empty or null list: no request and no event.
        if (!BaseUtils.isListEmpty(skuCodesList)) {
            startThread(new QuerySkuDetailDispInfoRunnable(context, skuCodesList));
        }
    }

    /**
     * 根据商品Id查询商品标签照片
     */
    public void queryTagPhoto(Context context, List<Long> productsIdList) {
        if (!BaseUtils.isListEmpty(productsIdList)) {
            startThread(new QueryTagPhotoRunnable(context, productsIdList));
        }
    }

}
