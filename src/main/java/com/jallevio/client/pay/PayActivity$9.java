/*
 * UnionPay SE payment-info query callback: onResult gets the SE type, error code, return code and
 * info Bundle, onError gets the result and error details; this$0 is the reporting activity.
 */
package com.jallevio.client.pay;

import android.os.Bundle;

import com.unionpay.UPQuerySEPayInfoCallback;

class PayActivity$9 implements UPQuerySEPayInfoCallback {
    public final PayActivity this$0;

    public PayActivity$9(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onError(String result, String errCode, String errDesc, String details);

    @Override
    public native void onResult(String seType, String errCode, int retCode, Bundle seInfo);
}
