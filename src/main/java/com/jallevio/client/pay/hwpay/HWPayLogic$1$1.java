/*
 * A Runnable that holds an enclosing HWPayLogic$1 instance and a PayResult, both fixed at
 * construction, for use when run is invoked.
 */
package com.jallevio.client.pay.hwpay;

import com.huawei.hms.aggrpay.entity.PayResult;

class HWPayLogic$1$1 implements Runnable {
    public final HWPayLogic$1 this$0;
    public final PayResult val$result;

    public HWPayLogic$1$1(HWPayLogic$1 outer, PayResult result) {
        this$0 = outer;
        val$result = result;
    }

    @Override
    public native void run();
}
