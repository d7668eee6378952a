package com.jallevio.client.pay.fragment;

import unnamed.RequestCallback;

/**
 * Request callback carrying the last-order flag from its creator. Both callbacks ignore their
 * arguments.
 */
class PaySuccessfulActivity$9 implements RequestCallback<Object> {
    public final PaySuccessfulActivity activity;
    public final boolean ifLatszise;

    public PaySuccessfulActivity$9(PaySuccessfulActivity activity, boolean b) {
        this.activity = activity;
        this.ifLatszise = b;
    }

    public void onSuccess(Object obj) {

    }

    public void onFail(int i, String str) {

    }
}
