/*
 * Listener for a string result that carries both the activity and an analytics pay payload given
 * by its creator, each held in a final field.
 */
package com.jallevio.client.pay.fragment;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.monitor.HiAnalyticsPay;

class PaySuccessfulActivity$8 implements CallBackListener<String> {
    public final HiAnalyticsPay analyticsPay;
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$8(PaySuccessfulActivity activity, HiAnalyticsPay analyticsPay) {
        this.activity = activity;
        this.analyticsPay = analyticsPay;
    }

    public void listener(String isPayed) {

    }

}
