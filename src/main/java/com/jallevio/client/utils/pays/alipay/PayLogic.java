/*
 * Starts an Alipay payment from a JSON description on a JallevioThreadPool worker and reports back
 * through the caller's Handler. PayParameters turns the JSON into the order string for
 * PayTask.payV2. The result map arrives as message 81; when the JSON yields no string, message 81
 * arrives with no result.
 */
package com.jallevio.client.utils.pays.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jallevio.client.framework.base.JallevioThreadPool;

import java.util.Map;

public class PayLogic {
    private static final String TAG = "PayLogic";
    public static void pay(final Activity activity, final Handler handler, final String payJson){
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                String payPara = new PayParameters(payJson).getPayPara();
                // With a null handler nothing runs, not even the payment, since there would be
                // nowhere to deliver the result.
                if(handler != null){
                    if(payPara != null){
                        handler.sendEmptyMessage(92);
                        PayTask alipay = new PayTask(activity);
                        // payV2 blocks until the Alipay flow ends, which is why the whole block
                        // runs off the calling thread.
                        Map<String, String> result = alipay.payV2(payPara, true);
                        Message msg = new Message();
                        msg.what = 81;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }else{
                        // Same what code as success but with obj left null, so receivers tell a
                        // parse failure apart by the missing result map.
                        Message msg = new Message();
                        msg.what = 81;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }
}
