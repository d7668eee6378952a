/*
 * Runnable that keeps the Context given at construction for its run method, which is declared
 * native.
 */
package com.jallevio.client.login.utils;

import android.content.Context;

class NativeLoginUtils$1 implements Runnable {
    public final Context val$mContext;

    public NativeLoginUtils$1(Context context) {
        val$mContext = context;
    }

    @Override
    public native void run();
}
