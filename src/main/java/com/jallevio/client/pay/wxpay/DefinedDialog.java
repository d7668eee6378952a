/*
 * Dialog subclass that stores the Context passed to any of its three constructors and otherwise
 * behaves as the platform Dialog; onCreate adds nothing beyond the superclass call.
 */
package com.jallevio.client.pay.wxpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 自定义的Dialog
 */
public class DefinedDialog extends Dialog {

    private Context context;

    public DefinedDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DefinedDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public DefinedDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
