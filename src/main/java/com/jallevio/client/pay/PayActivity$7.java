/*
 * Dialog button listener tied to the PayActivity in this$0, giving its click handling access to
 * that activity.
 */
package com.jallevio.client.pay;

import android.content.DialogInterface;

class PayActivity$7 implements DialogInterface.OnClickListener {
    public final PayActivity this$0;

    public PayActivity$7(PayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
