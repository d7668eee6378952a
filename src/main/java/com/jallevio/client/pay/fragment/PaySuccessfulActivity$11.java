/*
 * Callback for the order-type list config request made by setifBuyType; a successful answer goes
 * on to parseSetifBuyTypeResp, and a failure leaves the pay row as it is.
 */
package com.jallevio.client.pay.fragment;

import com.jallevio.client.framework.bean.SystemConfig;

import unnamed.RequestCallback;

class PaySuccessfulActivity$11 implements RequestCallback<SystemConfig> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$11(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(SystemConfig systemConfig) {
        this.activity.parseSetifBuyTypeResp(systemConfig);
    }

    public void onFail(int i, String str) {

    }
}
