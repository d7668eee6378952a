/*
 * Runnable bound to a PayActivity through this$0, for work posted against that activity.
 */
package com.jallevio.client.pay;

class PayActivity$6 implements Runnable {
    public final PayActivity this$0;

    public PayActivity$6(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void run();
}
