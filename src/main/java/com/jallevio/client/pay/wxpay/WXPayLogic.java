/*
 * Starts a payment by wrapping the context, pay JSON and handler in a Runnable whose run method is
 * native.
 */
package com.jallevio.client.pay.wxpay;

import android.content.Context;
import android.os.Handler;

/**
 * 微信支付
 */
public class WXPayLogic {
    private static final String TAG = "WXPayLogic";

    public Runnable wxPayRunnable;

    /**
     * 微信支付
     *
     * @param context Activity
     * @param payJson payJsn
     * @param handler Handler
     */
    public void wxPay(Context context, String payJson, Handler handler) {
        wxPayRunnable = new RunableImpl(context, payJson, handler);
        // run is called directly rather than posted, so the work starts synchronously on the
        // caller's thread. Each call replaces the stored wxPayRunnable.
        wxPayRunnable.run();
    }

    /**
     * 支付请求任务
     */
    public static class RunableImpl implements Runnable {
        public Context mContext;
        public String mPayJson;
        public Handler mHandler;

        public RunableImpl(Context context, String payJson, Handler handler) {
            mContext = context;
            mPayJson = payJson;
            mHandler = handler;
        }

        @Override
        public native void run();
    }
}
