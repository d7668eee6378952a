package com.jallevio.client.pay.wxpay;

import android.content.Context;

import org.json.JSONObject;

/**
 * 微信支付
 */
public class WXpay {
    public static final String PAY_FLAG = "PAY";
    public static final String ORDER_FLAG = "ORDER";
    public static final String UUID_FLAG = "UUID";
    private static final String TAG = "WXPay"; //微信支付日志打印tag
    private static final String PACKAGEVALUE = "Sign=WXPay";
    /**
     * Starts empty rather than null.
     */
    private String uuid = "";
    /**
     * Kept as fields so the order and sign data outlive a single call.
     */
    private JSONObject mOrderJson;
    private JSONObject mPaySignJson;

    /**
     * 开启微信支付
     *
     * @param payJsn    payJsn
     * @param orderJson orderJson
     * @param context   context
     * @param uuid      uuid
     * @return true or false
     */
    public native boolean wxPay(String payJsn, String orderJson, Context context, String uuid);

    private native void sendParamToSingleActivity();
}
