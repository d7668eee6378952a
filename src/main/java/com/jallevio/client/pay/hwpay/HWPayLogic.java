/*
 * Starts a payment from an Activity. pay returns at once if the activity is already destroyed.
 * Otherwise it hands a Runnable to JallevioThreadPool, so the work runs off the caller's thread,
 * and it takes a CallBackListener typed on PayResult. The string constants are JSON and Bundle
 * keys, and addBundleStr copies one such key from a JSONObject into a Bundle.
 */
package com.jallevio.client.pay.hwpay;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hms.aggrpay.entity.PayResult;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.service.callback.CallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCleaner;
import unnamed.LogManager;

/**
 * 华为支付逻辑
 *
 */
public class HWPayLogic {
    private static final int LEVEL_MIN = 100017300;
    private static final String TAG = "HWPayLogic";
    private static final String ORDER_STR = "orderStr";
    private static final String PAYMENT_SCENE = "paymentScene";
    private static final String CP_APP_VERSION = "cpAppVersion";
    private static final String SELECT_PAYMENT = "selectPayment";
    private static final String ONE_CLICK_BIND_SCENE = "oneClickBindScene";
    private static final String APPEND_INFO = "appendInfo";
    private static final String MERCHANT_ORDER = "merchantOrder";

    /**
     * Copies the string under key only when the JSON object has that key, so absent keys leave the
     * Bundle untouched. A JSONException is caught here rather than thrown to the caller.
     */
    private static void addBundleStr(Bundle bundle, JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                bundle.putString(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            ((LogManager.Companion) null).error(TAG, "addBundle JsonSyntaxException: ");
        }
    }

    public static native boolean isPetalPayInstall(Activity activity);

    public static void pay(final Activity activity, final String payParams, final CallBackListener<PayResult> callBack) {
        // A destroyed activity ends the call here, so nothing is submitted and callBack is never
        // touched.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            return;
        }
        // 在线程池中发起支付
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public native void run();
        });
    }
}
