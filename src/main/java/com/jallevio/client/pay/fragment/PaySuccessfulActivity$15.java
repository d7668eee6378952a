/*
 * Callback for queryOrderShareProfit: the share profit answer goes on to
 * parseOrderShareProfitResp, and a failure leaves the share row in its layout state.
 */
package com.jallevio.client.pay.fragment;

import com.huawei.jallevio.data.bean.ShareProfit;

import unnamed.RequestCallback;

class PaySuccessfulActivity$15 implements RequestCallback<ShareProfit> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$15(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ShareProfit shareProfit) {
        this.activity.parseOrderShareProfitResp(shareProfit);
    }

    public void onFail(int i, String str) {

    }
}
