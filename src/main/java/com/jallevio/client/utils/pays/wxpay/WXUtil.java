/*
 * Helpers for WeChat Pay: reading request fields from JSON, building sorted key=value strings,
 * reporting a payment outcome to the server, and delivering results to the app. sendReport gathers
 * fields from the pay and order JSON through getPara, adds a developSignContent string built by
 * getSignContent and getSignData, and posts them to URLConstants.reportUrl. sendWXResult delivers
 * a Message through a Handler when one is given and otherwise through EventBus.
 */
package com.jallevio.client.utils.pays.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.utils.constants.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import unnamed.ListUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.google.common.hash.Hashing;
import java.nio.charset.StandardCharsets;
import com.jallevio.client.framework.constant.URLConstants;

public class WXUtil {


    /**
     * ：获取jsonobject字段数据，若不存在返回""
     *
     * @param jsonObj
     *            jsonobject
     * @param key
     *            key：获取字段对应的名
     * @return：返回获取字段对应的值
     */
    public static String getPara(JSONObject jsonObj, String key) {
        // Returns "" both for a missing key and for a value getString cannot read. Present values
        // come back in StringUtils.encodeUrlParam form.
        if (jsonObj.has(key)) {
            try {
                return StringUtils.encodeUrlParam(jsonObj.getString(key));
            } catch (JSONException e) {
                Logger2.logger.error("WXUtils", "参数错误com.jallevio.client.utils.pays.wxpay.WXUtil.getPara");
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * Eight fields sorted by key give
     * "amount=..&appID=..&errMsg=..&orderID=..&packageName=..&productName=..&requestId=..&userID=..".
     * Missing JSON fields appear with empty values, and respCode appears as given.
     */
    private static String getSignContent(JSONObject payJson, JSONObject orderJson, String respCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("amount", getPara(payJson, "amount"));// 订单金额
        params.put("appID", Constants.APP_ID);
        params.put("orderID", getPara(orderJson, "orderID"));// 订单号
        params.put("errMsg", respCode);// 失败原因
        params.put("requestId", getPara(payJson, "requestId"));
        params.put("packageName", getPara(payJson, "packageName"));// 包名
        params.put("userID", getPara(payJson, "userID"));// 用户ID
        params.put("productName", getPara(payJson, "productName"));// 商品名称

        return getSignData(params, true);
    }

    /**
     * Keys are compared with String ordering, which puts upper-case letters before lower-case;
     * isSort false keeps the map's own key order. The key "sign" is always left out, so {b=2,
     * sign=x, a=1} sorted gives "a=1&b=2".
     */
    public static String getSignData(Map<String, Object> params, boolean isSort) {
        StringBuffer content = new StringBuffer();
        // Null or empty input gives an empty string.
        if (params == null || params.isEmpty()) {
            return content.toString();
        }
        // 按照key做排序
        List<String> keys = new ArrayList<String>(params.keySet());
        if (isSort) {
            Collections.sort(keys);
        }
        // Counts appended pairs rather than using i, so a skipped "sign" key at the front does not
        // leave a leading '&'.
        int index = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if ("sign".equals(key)) {
                continue;
            }
            Object vaule = params.get(key);
            String strVaule = null;
            if (vaule instanceof String) {
                strVaule = (String) vaule;
            } else {
                // Non-string values go through String.valueOf, so a null value is written as the
                // text null.
                strVaule = String.valueOf(vaule);
            }
            content.append((index == 0 ? "" : "&") + key + "=" + strVaule);
            index++;
        }
        return content.toString();

    }

    /**
     * ：支付上报
     *
     * @param payJson
     * @param orderJson
     * @param respCode
     * @param uuId
     * @param context
     */
    public static void sendReport(JSONObject payJson, JSONObject orderJson, String respCode, String uuId,
            Context context) {
        try {
            String logTag = ListUtils.getTag("WXUtil");

            String content = getSignData(new HashMap<>(), true);
            RequestParams httpParams = new RequestParams(URLConstants.reportUrl);
            httpParams.addParameter("devuserID", getPara(payJson, "userID"));
            httpParams.addParameter("applicationID", getPara(payJson, "applicationID"));// 应用ID
            httpParams.addParameter("channel", "TenPay");
            httpParams.addParameter("orderNo", getPara(orderJson, "orderID"));// 订单号
            httpParams.addParameter("yeeOrAliPaySignContent", "tenpay");
            httpParams.addParameter("yeeOrAliPaySign", "tenpay");
            httpParams.addParameter("amount", getPara(payJson, "amount"));// 订单金额
            httpParams.addParameter("pkgName", getPara(payJson, "packageName"));// 包名
            httpParams.addParameter("product", getPara(payJson, "productName"));
            httpParams.addParameter("productDesc", getPara(payJson, "productDesc"));
            httpParams.addParameter("serialNo", uuId);
            httpParams.addParameter("deviceID", BaseUtils.getDid(context));
            httpParams.addParameter("developSignContent", getSignContent(payJson, orderJson, respCode));
            httpParams.addParameter("requestId", getPara(payJson, "requestId"));
            // Lower-case hex MD5 of content, computed with Guava's Hashing over its UTF-8 bytes.
            httpParams.addParameter("sign", Hashing.md5().hashString(content, StandardCharsets.UTF_8).toString().toLowerCase(Locale.ROOT));

            // The reply is only logged; sendReport tells the caller nothing about the outcome.
            String retStr = BaseHttpManager.synPost(httpParams, false, false, String.class, logTag);
            Logger2.logger.error("WXUtil", "wei xin report result = " + retStr);
        } catch (RuntimeException e) {
            Logger2.logger.error("WXUtil", e.getMessage());
        } catch (Exception e) {
            Logger2.logger.error("WXUtil", "com.jallevio.client.utils.pays.wxpay.WXUtil#sendReport");
        }
    }

    /**
     *
     * ：发送订单支付结果
     *
     * @param what
     * @param obj
     * @param hand
     */
    public static <T> void sendWXResult(int what, T obj, Handler hand) {
        Message msg = new Message();
        msg.what = what;
        if (obj != null) {
            msg.obj = obj;
        }
        // Without a Handler the same Message goes to EventBus subscribers instead, so callers may
        // pass null.
        if (hand != null) {
            hand.sendMessage(msg);
        } else {
            EventBus.getDefault().post(msg);
        }
    }

}
