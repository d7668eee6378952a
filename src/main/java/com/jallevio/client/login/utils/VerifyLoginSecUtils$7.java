/*
 * Request callback with a Boolean result that keeps its VerifyLoginSecUtils and a Context;
 * onSuccess and onFail are declared native.
 */
package com.jallevio.client.login.utils;

import android.content.Context;

import unnamed.RequestCallback;

class VerifyLoginSecUtils$7 implements RequestCallback<Boolean> {
    public final VerifyLoginSecUtils this$0;

    public final Context val$context;

    public VerifyLoginSecUtils$7(VerifyLoginSecUtils utils, Context context) {
        this$0 = utils;
        val$context = context;
    }

    @Override
    public native void onSuccess(Boolean result);

    @Override
    public native void onFail(int code, String message);
}
