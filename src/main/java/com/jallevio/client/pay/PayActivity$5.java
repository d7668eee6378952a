/*
 * Dialog button listener for PayActivity that also keeps the isSuccess flag given at construction,
 * fixed for the listener's whole lifetime.
 */
package com.jallevio.client.pay;

import android.content.DialogInterface;

class PayActivity$5 implements DialogInterface.OnClickListener {
    public final boolean val$isSuccess;
    public final PayActivity this$0;

    public PayActivity$5(PayActivity this$0, boolean isSuccess) {
        this.this$0 = this$0;
        this.val$isSuccess = isSuccess;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
