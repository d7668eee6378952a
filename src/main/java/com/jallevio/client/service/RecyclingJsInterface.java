/*
 * Gives a WebView's JavaScript a payment call: alipayFreeze runs an Alipay payV2 on the app thread
 * pool and reports back through the handler. It sends message 92 first, then message 212 with the
 * result map as obj.
 */
package com.jallevio.client.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.jallevio.client.framework.base.JallevioThreadPool;

import java.util.Map;

public class RecyclingJsInterface {
    private Activity activity;
    private Handler handler;
    public RecyclingJsInterface(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    /**
     * 回收-----支付宝支付
     */
    @JavascriptInterface
    public void alipayFreeze(final String payJson) {
        // payV2 waits for the payment to finish, so it runs on a pool thread and not on the
        // calling thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                if (handler == null) {
                    return;
                }
                    // A null payJson sends no message at all, so the page gets no result.
                    if (payJson != null) {
                        handler.sendEmptyMessage(92);
                        PayTask task = new PayTask(activity);
                        Map<String,String> result = task.payV2(payJson, true);
                        Message msg = new Message();
                        // The 212 message carries the Map returned by payV2 as msg.obj.
                        msg.what = 212;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }

            }
        });
    }
}
