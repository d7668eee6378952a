/*
 * Runs one Alipay payment away from the calling thread. It turns the page's JSON into an order
 * string with PayParameters, hands that string to the Alipay SDK's PayTask.payV2, and reports back
 * by sending a message through the given handler, so the handler's thread receives the outcome.
 */
package com.jallevio.client.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import unnamed.LogManager;
import unnamed.AppUtils2;

/**
 * 支付宝支付任务
 *
 */
class PayLogic$1 implements Runnable
{

    /**
     * payJson
     */
    public final String payJson;

    /**
     * handler
     */
    public final Handler handler;

    /**
     * activity
     */
    public final Activity activity;

    /**
     * 构造方法
     *
     * @param payJson payJson
     * @param handler handler
     * @param activity activity
     */
    public PayLogic$1(final String payJson, final Handler handler, final Activity activity)
    {
        this.payJson = payJson;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        PayParameters payParams = new PayParameters(payJson);
        String payParameters = payParams.getPayPara();
        // When the order string is judged empty, the task ends without calling the SDK; the
        // message still uses what 0 but has no obj, so the receiver sees a null result.
        if (AppUtils2.isStringEmpty(payParameters))
        {
            LogManager.Logger.e("PayLogic", "the pay parameters is null");
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
            return;
        }
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the Alipay flow ends, so it runs on this worker thread; true asks the
        // SDK to show its loading view.
        Map<String, String> result = alipay.payV2(payParameters, true);
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
