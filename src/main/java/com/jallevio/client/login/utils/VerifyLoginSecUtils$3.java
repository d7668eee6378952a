/*
 * Request callback that keeps its VerifyLoginSecUtils and a Context; onSuccess takes an untyped
 * Object result and onFail a numeric code with a message, both declared native.
 */
package com.jallevio.client.login.utils;

import android.content.Context;

import unnamed.RequestCallback;

class VerifyLoginSecUtils$3 implements RequestCallback {
    public final Context val$context;

    public final VerifyLoginSecUtils this$0;

    public VerifyLoginSecUtils$3(VerifyLoginSecUtils utils, Context context) {
        this$0 = utils;
        val$context = context;
    }

    @Override
    public native void onSuccess(Object result);

    @Override
    public native void onFail(int code, String message);
}
