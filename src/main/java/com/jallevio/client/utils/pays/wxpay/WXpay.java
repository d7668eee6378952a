/*
 * Builds a WeChat Pay PayReq from server-provided JSON and hands it to the WeChat app through
 * IWXAPI. wxPay accepts two JSON layouts, chosen by whether orderJson is empty, and reads each
 * field through WXUtil.getPara. When order data was given, it posts message 88 on EventBus with
 * the order JSON, pay JSON and UUID before sending. The instance keeps these three values in
 * fields, so they carry over between calls on one object.
 */
package com.jallevio.client.utils.pays.wxpay;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.utils.constants.Constants;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.Logger2;

public class WXpay {

    private static final String TAG = "WXPay";
    /**
     * Fixed packageValue that WeChat Pay expects in a PayReq.
     */
    private static final String PACKAGEVALUE = "Sign=WXPay";

    /**
     * ：跳转页面是需要返回的参数
     */
    public static final String PAY_FLAG = "PAY";
    public static final String ORDER_FLAG = "ORDER";
    public static final String UUID_FLAG = "UUID";
    /**
     * Replaced by each wxPay call; sent under UUID_FLAG in message 88.
     */
    private String UUID = "";
    private JSONObject mPaySignJson; // 获取订单签名
    private JSONObject mOrderJson; // 后台生成的订单

    /**
     * Posts nothing unless an order JSON has been parsed, which only the order branch of wxPay
     * does.
     */
    private void sendParamToSingleActivity() {
        if (mOrderJson != null) {
            Message mMessage = new Message();
            mMessage.what = 88;
            // Subscribers read the two JSONObjects and the UUID string by the ORDER_FLAG, PAY_FLAG
            // and UUID_FLAG keys.
            HashMap<String, Object> mHashMap = new HashMap<String, Object>();
            mHashMap.put(ORDER_FLAG, mOrderJson);
            mHashMap.put(PAY_FLAG, mPaySignJson);
            mHashMap.put(UUID_FLAG, UUID);
            mMessage.obj = mHashMap;
            EventBus.getDefault().post(mMessage);
        }
    }

    /**
     * ：微信支付
     *
     * @param payJson：支付参数
     * @param orderJson：订单参数，为空时按普通支付解析
     * @param uuId
     * @return true：支付请求已发出 false：支付异常
     */
    public boolean wxPay(String payJson, String orderJson, final Context context, String uuId) {
        Logger2.logger.info(TAG, "beagin wei xin pay request");
        UUID = uuId;

        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(Constants.APP_ID);

            JSONObject jsonObject = new JSONObject(payJson);
            String sign;
            PayReq request = new PayReq();

            /* 普通支付的参数获取方式 */
            if (TextUtils.isEmpty(orderJson)) {
                request.partnerId = WXUtil.getPara(jsonObject, "partnerid");
                request.prepayId = WXUtil.getPara(jsonObject, "prepayid");
                request.nonceStr = WXUtil.getPara(jsonObject, "noncestr");
                request.timeStamp = WXUtil.getPara(jsonObject, "timestamp");
                sign = WXUtil.getPara(jsonObject, "sign");
            } else { /* 带订单信息的支付参数获取方式 */
                mOrderJson = new JSONObject(orderJson);

                // Throws if wxpayInfo is absent, and the catch below turns that into a false
                // return. The partner id comes from top-level customerNumber; the rest comes from
                // wxpayInfo under camel-case names.
                JSONObject wxpayInfo = jsonObject.getJSONObject("wxpayInfo");
                request.partnerId = WXUtil.getPara(jsonObject, "customerNumber");
                request.prepayId = WXUtil.getPara(wxpayInfo, "prepayid");
                request.nonceStr = WXUtil.getPara(wxpayInfo, "nonceStr");
                request.timeStamp = WXUtil.getPara(wxpayInfo, "timeStamp");
                sign = WXUtil.getPara(wxpayInfo, "paySign");
            }

            request.sign = sign;
            mPaySignJson = jsonObject;

            request.appId = Constants.APP_ID;
            request.packageValue = PACKAGEVALUE;
            // Runs before sendReq, so message 88 is already posted when the request leaves.
            sendParamToSingleActivity();
            api.sendReq(request);

            // true only means the request was handed to sendReq; sendReq's own return value is not
            // checked.
            return true;
        } catch (Exception e) {
            // Any exception, from JSON parsing or the SDK, gives false, which WXPayLogic reports
            // as failure.
            Logger2.logger.error(TAG,
                    "catched JSONException: com.jallevio.client.utils.pays.wxpay.WXpay.wxPay." + e.getMessage());
            return false;
        }
    }

}
