/*
 * Callback for the finish-pay share query that queryUserPoint starts along with the last order.
 * Its answer goes to handlerResult, which shows the total points; a failure shows none.
 */
package com.jallevio.client.pay.fragment;

import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;

import unnamed.RequestCallback;

class PaySuccessfulActivity$2 implements RequestCallback<QueryFinishPayShareResp> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$2(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(QueryFinishPayShareResp resp) {
        this.activity.handlerResult(resp);
    }

    public void onFail(int retCode, String retMsg) {

    }
}
