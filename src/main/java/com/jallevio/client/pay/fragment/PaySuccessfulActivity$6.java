/*
 * Runnable bound to one activity through a final field set once at construction.
 */
package com.jallevio.client.pay.fragment;

class PaySuccessfulActivity$6 implements Runnable {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$6(PaySuccessfulActivity activitySharePdAct) {
        this.activity = activitySharePdAct;
    }

    public void run() {

    }
}
