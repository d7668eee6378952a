/*
 * Declares a log tag and isUnionInstall, a boolean query that takes a Context.
 */
package com.jallevio.client.pay.uppay;

import android.content.Context;

/**
 * 银联支付逻辑
 *
 */
public class UpPayLogic {

    private static final String TAG = "UpPayLogic";

    public static native boolean isUnionInstall(Context context);
}
