/*
 * Runnable bound to one activity through a final field set at construction.
 */
package com.jallevio.client.pay.fragment;

class PaySuccessfulActivity$16 implements Runnable {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$16(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void run() {

    }
}
