/*
 * A RequestCallback for a QueryOrdersDetailResp request. It holds the owning
 * ProductRecommendMasonry, passed at construction, for its onFail and onSuccess handlers.
 */
package com.jallevio.client.pay.view;

import com.jallevio.client.pay.data.QueryOrdersDetailResp;

import unnamed.RequestCallback;

class ProductRecommendMasonry$1 implements RequestCallback<QueryOrdersDetailResp> {
    public final ProductRecommendMasonry this$0;

    public ProductRecommendMasonry$1(ProductRecommendMasonry masonry) {
        this$0 = masonry;
    }

    @Override
    public native void onFail(int errorCode, String msg);

    @Override
    public native void onSuccess(QueryOrdersDetailResp queryOrdersDetailResp);
}
