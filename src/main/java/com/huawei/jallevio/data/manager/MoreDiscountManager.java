/*
 * Each query builds a MoreDiscountRequest from a kind constant (ORDER_PROMOTIONS, PRODUCTS_INFO or
 * PRODUCTS_TAGS) and a list of codes, then passes it with the caller's callback to
 * RequestSender.attachCallbackAndCancel. The manager keeps no state of its own.
 */
package com.huawei.jallevio.data.manager;

import com.huawei.jallevio.data.bean.ProductsTagInfoBean;
import com.huawei.jallevio.data.bean.PromoProductBean;
import com.huawei.jallevio.data.bean.UserOrderPromoBean;
import com.huawei.jallevio.data.requests.product.MoreDiscountRequest;

import java.util.List;

import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * Requests of the more-discount page (order promotions of a product and the products they apply
 * to); each answer goes to the caller's callback.
 */
public class MoreDiscountManager {
    /**
     * Built when the class loads, so getInstance needs no locking or null check.
     */
    private static final MoreDiscountManager INSTANCE = new MoreDiscountManager();

    private MoreDiscountManager() {
    }

    public static MoreDiscountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The sbom codes select the products whose order promotions are asked for; the answer is typed
     * UserOrderPromoBean.
     */
    public void queryApplySbomCodes(List<String> sbomCodes, RequestCallback<UserOrderPromoBean> callback) {
        RequestSender.attachCallbackAndCancel(new MoreDiscountRequest(MoreDiscountRequest.ORDER_PROMOTIONS, sbomCodes),
            callback);
    }

    public void queryProductsInfo(List<String> skuCodes, RequestCallback<PromoProductBean> callback) {
        // Same request class with the PRODUCTS_INFO kind and sku codes; the answer is typed
        // PromoProductBean.
        RequestSender.attachCallbackAndCancel(new MoreDiscountRequest(MoreDiscountRequest.PRODUCTS_INFO, skuCodes),
            callback);
    }

    public void queryProductsTagInfo(List<String> productIds, RequestCallback<ProductsTagInfoBean> callback) {
        // The PRODUCTS_TAGS kind with product ids; the answer is typed ProductsTagInfoBean.
        RequestSender.attachCallbackAndCancel(new MoreDiscountRequest(MoreDiscountRequest.PRODUCTS_TAGS, productIds),
            callback);
    }
}
