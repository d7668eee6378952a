/*
 * Converts a payment JSON object into the key=value&key=value string handed to the Alipay SDK. The
 * constructor does the whole conversion once and keeps the outcome in payPara; getPayPara only
 * reads it. Empty input or unparsable JSON leaves payPara null, which PayLogic treats as failure.
 */
package com.jallevio.client.utils.pays.alipay;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;

public class PayParameters {
    private static final String TAG = "PayParameters";

    private static final String UID = "uid";

    private static final String ORDER_CODE = "order_code";

    private static final String TRADE_NO = "out_trade_no";

    private static final String TOTAL_FEE = "total_fee";// 支付金额

    /**
     * Null until the constructor succeeds. An empty JSON object, or one holding only uid and
     * order_code, still yields an empty string rather than null, and PayLogic passes that on to
     * payV2.
     */
    private String payPara = null;

    public PayParameters(String payJson) {
        if (BaseUtils.isEmpty(payJson)) {
            return;
        }

        try {
            JSONObject jsonInfo = new JSONObject(payJson);
            payPara = getNewPayPara(jsonInfo);

        } catch (JSONException e) {
            Logger2.logger.error(TAG, "JSONException: " + e.toString());
        }
    }

    /**
     * Mutates the passed object: drops order_code and uid, then joins the remaining keys in
     * JSONObject iteration order, each value passed through StringUtils.encodeUrlParam. For example,
     * {"a":"1","b":"2"} gives "a=1&b=2".
     */
    private String getNewPayPara(JSONObject jsonInfo) throws JSONException {
        jsonInfo.remove(ORDER_CODE);
        jsonInfo.remove(UID);
        // 将其余字段拼接为 key=value&key=value 形式
        Iterator<String> it = jsonInfo.keys();
        StringBuilder stringBuilder = new StringBuilder();
        while (it.hasNext()) {
            String next = it.next();
            stringBuilder = stringBuilder.append(next);
            stringBuilder = stringBuilder.append("=");
            stringBuilder = stringBuilder.append(getPara(jsonInfo, next));
            stringBuilder = stringBuilder.append("&");
        }
        String repsonse = stringBuilder.toString();
        // Strips the '&' appended after the last pair; with no keys left the builder is empty and
        // the string is returned as is.
        if (!BaseUtils.isEmpty(repsonse) && repsonse.endsWith("&")) {
            repsonse = repsonse.substring(0, repsonse.length() - 1);
        }
        return repsonse;
    }

    private String getPara(JSONObject jsonInfo, String key) throws JSONException {
        // Keys come from the object's own iterator, so every key reaching here is present and its
        // value is returned URL-encoded.
        if (jsonInfo.has(key)) {
            return StringUtils.encodeUrlParam(jsonInfo.getString(key));
        } else {
            return "";
        }
    }

    public String getPayPara() {
        return payPara;
    }
}
