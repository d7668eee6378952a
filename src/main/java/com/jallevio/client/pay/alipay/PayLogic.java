/*
 * Each pay call starts a new thread running PayLogic$1; the result arrives later through the
 * handler.
 */
package com.jallevio.client.pay.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * 支付宝支付逻辑类
 *
 */
public class PayLogic
{
    private static final String TAG = "PayLogic";


    public static void pay(final Activity activity, final Handler handler, final String payJson)
    {
        new Thread(new PayLogic$1(payJson, handler, activity)).start();
    }
}
