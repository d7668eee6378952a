/*
 * Starts product detail requests by passing a runnable to BaseHttpManager.startThread.
 * addShoppingNewCart adds the current selection held in a ProductBasicInfoLogic to the cart, and
 * arrivalPush registers an arrival notice for a sku.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

/**
 *产品详情Manager
 */
public class ProductDetailManager {
    /**
     * Used by arrivalPush; addShoppingNewCart uses its own context argument instead.
     */
    private Context context;

    public ProductDetailManager(Context context) {
        this.context = context;
    }

    /**
     * 加入购物车
     *
     * @param context Activity上下文
     * @param selectBasicData 产品基础信息
     * @param isQuickShopping 是否快速购物车
     */
    public void addShoppingNewCart(Context context, ProductBasicInfoLogic selectBasicData, boolean isQuickShopping) {
        /*
         * 加入购物车
         */
        BaseHttpManager.startThread(new AddPrdRunnable(context, selectBasicData, isQuickShopping));
    }

    /**
     * 到货推送
     *
     * @param skuId skuId
     */
    public void arrivalPush(String skuId) {
        BaseHttpManager.startThread(new PrdArrivalRunable(context, skuId));
    }
}
