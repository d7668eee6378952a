/*
 * Runnable that captures a Context, a text and a duration at construction, matching the parameters
 * of NativeLoginUtils.showToast; its run method is declared native.
 */
package com.jallevio.client.login.utils;

import android.content.Context;

class NativeLoginUtils$2 implements Runnable {
    public final Context val$context;

    public final String val$text;

    public final int val$duration;

    public NativeLoginUtils$2(Context context, String text, int duration) {
        val$context = context;
        val$text = text;
        val$duration = duration;
    }

    @Override
    public native void run();
}
