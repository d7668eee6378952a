/*
 * Untyped RequestCallback bound to a NativeLoginManager3 owner. It keeps the Context and from
 * value given at creation, so onSuccess and onFail can use them after the request returns.
 */
package com.jallevio.client.login.manager;

import android.content.Context;

import unnamed.RequestCallback;

class NativeLoginManager3$11 implements RequestCallback {
    public final NativeLoginManager3 owner;
    public final Context context;
    public final int from;

    @Override
    public native void onSuccess(Object result);

    @Override
    public native void onFail(int resultCode, String msg);

    public NativeLoginManager3$11(NativeLoginManager3 owner, Context context, int from) {
        this.owner = owner;
        this.context = context;
        this.from = from;
    }
}
