/*
 * Callback for the single-key system config request made by setifBeforeSwitch; a successful answer
 * goes on to operatorJudgment, and a failure leaves the pay row as it is.
 */
package com.jallevio.client.pay.fragment;

import com.jallevio.client.framework.bean.SystemConfig;

import unnamed.RequestCallback;

class PaySuccessfulActivity$10 implements RequestCallback<SystemConfig> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$10(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(SystemConfig systemConfig) {
        this.activity.operatorJudgment(systemConfig);
    }

    public void onFail(int i, String str) {

    }
}
