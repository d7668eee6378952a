/*
 * Callback for a PayResult from the Huawei aggregated-payment library; it keeps the owning
 * PayActivity in this$0 for handling the result.
 */
package com.jallevio.client.pay;

import com.huawei.hms.aggrpay.entity.PayResult;
import com.jallevio.client.framework.service.callback.CallBackListener;

class PayActivity$10 implements CallBackListener<PayResult> {
    public final PayActivity this$0;

    public PayActivity$10(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void listener(PayResult result);
}
