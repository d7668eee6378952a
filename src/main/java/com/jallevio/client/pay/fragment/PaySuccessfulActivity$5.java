/*
 * Request callback over untyped results that keeps the activity it was created for; neither
 * handler reads its arguments.
 */
package com.jallevio.client.pay.fragment;

import unnamed.RequestCallback;

class PaySuccessfulActivity$5 implements RequestCallback<Object> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$5(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object obj) {

    }

    public void onFail(int i, String str) {

    }
}
