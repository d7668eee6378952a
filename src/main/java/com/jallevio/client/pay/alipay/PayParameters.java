/*
 * Builds the Alipay order string from a JSON object by dropping the order_code and uid fields and
 * joining every remaining field as key=value pairs separated by &. The string is built once in the
 * constructor and read back with getPayPara. If the input is empty or is not valid JSON, it stays
 * null.
 */
package com.jallevio.client.pay.alipay;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;
import unnamed.AppUtils2;

/**
 * 支付参数类
 *
 */
public class PayParameters
{
    private static final String TAG = "PayParameters";

    private static final String ORDER_CODE = "order_code";

    private static final String TRADE_NO = "out_trade_no";

    private static final String TOTAL_FEE = "total_fee";

    private static final String UID = "uid";

    private String payPara = null;

    public PayParameters(final String payParameters)
    {
        if (AppUtils2.isStringEmpty(payParameters))
        {
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(payParameters);
            payPara = getNewPayPara(jsonObject);
        }
        catch (JSONException e)
        {
            LogManager.Logger.e(TAG, "JSONException: " + e.toString());
        }
    }

    /**
     * Example: {"subject":"A","uid":"7","total_fee":"0.01"} gives subject=A&total_fee=0.01, with
     * pairs in the order keys() yields them; values are appended without encoding.
     */
    private String getNewPayPara(final JSONObject jsonObject) throws JSONException
    {
        jsonObject.remove(ORDER_CODE);
        jsonObject.remove(UID);
        Iterator iterator = jsonObject.keys();
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext())
        {
            String key = (String)iterator.next();
            sb.append(key).append("=").append(getPara(jsonObject, key)).append("&");
        }
        String result = sb.toString();
        // Trims the single trailing & the loop leaves; an object with no remaining keys yields an
        // empty string rather than null.
        if (!AppUtils2.isStringEmpty(result) && result.endsWith("&"))
        {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private String getPara(final JSONObject jsonObject, final String key) throws JSONException
    {
        if (jsonObject.has(key))
        {
            return AppUtils2.nullToEmpty(jsonObject.getString(key));
        }
        return "";
    }

    public String getPayPara()
    {
        return payPara;
    }
}
