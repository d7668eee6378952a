/*
 * Click listener that holds the Runnable instance it was created for, in the final parent field
 * set at construction.
 */
package com.jallevio.client.pay.fragment;

import android.view.View;

class PaySuccessfulActivity$16$1 implements View.OnClickListener {
    public final PaySuccessfulActivity$16 parent;

    public PaySuccessfulActivity$16$1(PaySuccessfulActivity$16 runnable) {
        this.parent = runnable;
    }

    public void onClick(View view) {

    }
}
