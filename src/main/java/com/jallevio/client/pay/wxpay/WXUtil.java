/*
 * Turns pay-info JSON into a payment-result report and delivers result codes. Fields are read
 * through getPara, and sendReport copies them into request parameters. It also adds a
 * signed-content string that getSignContent assembles in getSignData's sorted key=value&key=value
 * form. Results go to a Handler when one is given, otherwise to the default EventBus, and the
 * class keeps no state.
 */
package com.jallevio.client.pay.wxpay;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.LogManager;

public class WXUtil {
    /**
     * 获取json中对应的key值
     *
     * @param resultJson WXpayInfo支付信息
     * @param key        key参数
     * @return String
     */
    public static String getPara(JSONObject resultJson, String key) {
        // A null object, a missing key or a JSONException all return "" rather than throwing, so
        // results can go straight into maps and request parameters.
        if (resultJson != null && resultJson.has(key)) {
            try {
                return AppUtils2.nullToEmpty(resultJson.getString(key));
            } catch (JSONException e) {
                LogManager.Logger.e("WXUtils", "\u53c2\u6570\u9519\u8bef getPara");
                return "";
            }
        }
        return "";
    }

    /**
     * 获取签名string
     *
     * @param resultJsn WXpayInfo信息
     * @param result    包装后的WXpayInfo信息
     * @return 签名
     */
    private static String getSignContent(JSONObject resultJsn, JSONObject result, String retMsg) {
        // The map order is irrelevant because getSignData sorts the keys. appID comes from
        // AppIdsConstants, not from the JSON.
        HashMap<String, Object> preSign = new HashMap<String, Object>();
        // Values come from resultJsn except orderID, which comes from result, and errMsg, which
        // comes from retMsg. Sorted, the pairs run amount, appID, errMsg, orderID, packageName,
        // productName, requestId, userID.
        preSign.put("amount", getPara(resultJsn, "amount"));
        preSign.put("appID", AppIdsConstants.getClientId());
        preSign.put("orderID", getPara(result, "orderID"));
        preSign.put("errMsg", retMsg);
        preSign.put("requestId", getPara(resultJsn, "requestId"));
        preSign.put("packageName", getPara(resultJsn, "packageName"));
        preSign.put("userID", getPara(resultJsn, "userID"));
        preSign.put("productName", getPara(resultJsn, "productName"));
        return getSignData(preSign, true);
    }

    /**
     * getSignData
     *
     * @param originalData originalData
     * @param sort         sort
     * @return String
     */
    public static String getSignData(Map<String, Object> originalData, boolean sort) {
        List<String> keys;
        // first becomes true once a pair is written, so '&' precedes every pair but the first.
        boolean first = false;

        StringBuffer signData = new StringBuffer();
        // A null or empty map gives an empty string.
        if (originalData != null && !originalData.isEmpty()) {
            keys = new ArrayList<String>(originalData.keySet());
            if (sort) {
                // Natural String order is case-sensitive: "amount" precedes "appID" because 'm'
                // comes before 'p'. Without sort, the map's own iteration order is kept.
                Collections.sort(keys);
            }
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                // The "sign" entry is left out, so {b=2, sign=x, a=1} sorted gives a=1&b=2.
                if (!"sign".equals(key)) {
                    Object obj = originalData.get(key);
                    String value;
                    if (obj instanceof String) {
                        value = (String) obj;
                    } else {
                        // String.valueOf writes a null value as the text null and the number 5 as
                        // 5.
                        value = String.valueOf(obj);
                    }
                    signData.append((first ? "&" : "") + key + "=" + value);

                    first = true;
                }
            }
        }
        return signData.toString();
    }

    /**
     * 上报支付结果
     *
     * @param resultJsn  WXpayInfo信息
     * @param result     包装后的WXpayInfo信息
     * @param retMsg     结果
     * @param payTrologo serialNo
     * @param context    context
     */
    public static void sendReport(JSONObject resultJsn, JSONObject result, String retMsg, String payTrologo,
                                  Context context) {
        try {
            String peresponse = "";
            HttpRequest preq = new HttpRequest();
            // orderNo reads orderID from result, while the other order fields come from resultJsn;
            // channel and both yeeOrAliPay fields are fixed strings.
            preq.setUrl(URLConstants.reportUrl)
                    .setResponseClass(String.class)
                    .addParam("devuserID", getPara(resultJsn, "userID"))
                    .addParam("applicationID", getPara(resultJsn, "applicationID"))
                    .addParam("channel", "TenPay")
                    .addParam("orderNo", getPara(result, "orderID"))
                    .addParam("yeeOrAliPaySignContent", "tenpay")
                    .addParam("yeeOrAliPaySign", "tenpay")
                    .addParam("amount", getPara(resultJsn, "amount"))
                    .addParam("pkgName", getPara(resultJsn, "packageName"))
                    .addParam("product", getPara(resultJsn, "productName"))
                    .addParam("productDesc", getPara(resultJsn, "productDesc"))
                    .addParam("serialNo", payTrologo)
                    .addParam("deviceID", BaseUtils.getDid(context))
                    .addParam("developSignContent", getSignContent(resultJsn, result, retMsg))
                    .addParam("requestId", getPara(resultJsn, "requestId"))
                    .addParam("sign", AppUtils2.toUpperCase2(peresponse).toLowerCase(Locale.ROOT));
            // The return value of executeSync is ignored, and any exception below is logged and
            // swallowed, so callers get no signal of failure.
            HttpManager.executeSync(preq);
            LogManager.Logger.e("WXUtil", "wei xin report result");
        } catch (RuntimeException e) {
            LogManager.Logger.e("WXUtil", "sendReport " + "RuntimeException");
        } catch (Exception e) {
            LogManager.Logger.e("WXUtil", "sendReport " + "Exception");
        }
    }

    /**
     * 发送支付结果
     *
     * @param what what
     * @param obj  obj
     */
    public static <T> void sendWXResult(int what, T obj, Handler mHandler) {
        // A null obj leaves msg.obj null.
        Message msg = new Message();
        msg.what = what;

        if (obj != null) {
            msg.obj = obj;
        }

        // Without a Handler, the Message itself is posted to the default EventBus, so receivers
        // subscribe to the Message type and tell results apart by what.
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            EventBus.getDefault().post(msg);
        }
    }

}
