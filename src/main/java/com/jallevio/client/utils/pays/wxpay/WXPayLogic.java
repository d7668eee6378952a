/*
 * Runs a WeChat Pay request on JallevioThreadPool so WXpay's work stays off the calling thread.
 * RunableImpl makes the call with an empty order string and a fresh random UUID. Only failure is
 * reported here, as message 87 with "-1" through WXUtil.sendWXResult.
 */
package com.jallevio.client.utils.pays.wxpay;

import android.content.Context;
import android.os.Handler;

import com.jallevio.client.framework.base.JallevioThreadPool;

import java.util.UUID;

import unnamed.Logger2;

public class WXPayLogic {
    private static final String TAG = "WXPayLogic";

    /**
     * Overwritten by each wxPay call; only the latest runnable is kept.
     */
    Runnable wxPayRunnable;
    public void wxPay(final Context mContext, final String str, Handler mHandler) {

        wxPayRunnable = new RunableImpl(mContext, str, mHandler);
        JallevioThreadPool.submit(wxPayRunnable);
    }

    static class RunableImpl implements Runnable {
        Context mContext;
        String mPayJson;
        Handler mHandler;
        public RunableImpl(Context mContext, String mPayJson, Handler mHandler) {
           this.mContext = mContext;
           this.mPayJson = mPayJson;
           this.mHandler = mHandler;
        }
        @Override
        public void run() {
            boolean isSuccess = false;
            String errMessage = null;
            // errMessage becomes a non-null string after the first attempt, so the loop makes
            // exactly one WXpay call: success ends it through the condition, failure through the
            // break.
            while (!isSuccess){
                if(errMessage != null){
                    break;
                }
                // The empty orderJson selects WXpay's flat-key branch, so WXpay posts no message
                // 88 on this path.
                isSuccess = new WXpay().wxPay(mPayJson,"", mContext, UUID.randomUUID().toString());
                errMessage = String.valueOf(mPayJson);
            }
            if(!isSuccess){
                Logger2.logger.error(TAG, "网络请求失败，请检查网络或者服务器");
                //真实失败时传-1
                WXUtil.sendWXResult(87, String.valueOf(-1), mHandler);
            }
        }
    }
}
