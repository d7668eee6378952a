/*
 * Dialog show listener tied to the PayActivity held in this$0, so its callback can reach that
 * activity's state.
 */
package com.jallevio.client.pay;

import android.content.DialogInterface;

class PayActivity$1 implements DialogInterface.OnShowListener {
    public final PayActivity this$0;

    public PayActivity$1(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onShow(DialogInterface dialog);
}
