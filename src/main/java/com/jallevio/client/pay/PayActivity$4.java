/*
 * Request callback for the finish-pay share query; a successful response goes straight to
 * PayActivity.onEvent(QueryFinishPayShareResp), which fills the share data, opens the pay-success
 * page and finishes the activity.
 */
package com.jallevio.client.pay;

import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;

import unnamed.RequestCallback;

class PayActivity$4 implements RequestCallback<QueryFinishPayShareResp> {
    public final PayActivity this$0;

    public PayActivity$4(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onFail(int error, String msg);

    @Override
    public void onSuccess(QueryFinishPayShareResp resp) {
        this.this$0.onEvent(resp);
    }
}
