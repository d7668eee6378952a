/*
 * Dialog dismiss listener tied to the PayActivity held in this$0, so its callback can reach that
 * activity.
 */
package com.jallevio.client.pay;

import android.content.DialogInterface;

class PayActivity$2 implements DialogInterface.OnDismissListener {
    public final PayActivity this$0;

    public PayActivity$2(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onDismiss(DialogInterface dialog);
}
