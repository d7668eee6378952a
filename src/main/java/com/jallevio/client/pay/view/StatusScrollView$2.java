/*
 * A Runnable that holds a StatusScrollView and a child View, both fixed at construction for its
 * run method.
 */
package com.jallevio.client.pay.view;

import android.view.View;

class StatusScrollView$2 implements Runnable {
    public final StatusScrollView this$0;
    public final View val$child;

    public StatusScrollView$2(StatusScrollView view, View child) {
        this$0 = view;
        val$child = child;
    }

    @Override
    public native void run();
}
