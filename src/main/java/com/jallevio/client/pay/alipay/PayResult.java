/*
 * Copies the three fields of the Alipay SDK result map (resultStatus, result and memo) into plain
 * strings. A null map or a missing key leaves the field null, and other keys are ignored. getgson
 * returns the same value as getResult.
 */
package com.jallevio.client.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果类
 *
 */
public class PayResult
{
    private String resultStatus;

    private String result;

    private String memo;

    public PayResult(final Map<String, String> rawResult)
    {
        if (rawResult == null)
        {
            return;
        }

        for (String key : rawResult.keySet())
        {
            if (TextUtils.equals(key, "resultStatus"))
            {
                resultStatus = rawResult.get(key);
            }
            else if (TextUtils.equals(key, "result"))
            {
                result = rawResult.get(key);
            }
            else if (TextUtils.equals(key, "memo"))
            {
                memo = rawResult.get(key);
            }
        }
    }

    public String obtainResultStatus()
    {
        return resultStatus;
    }

    public String getResult()
    {
        return result;
    }

    public String getgson()
    {
        return result;
    }

    public String getMemo()
    {
        return memo;
    }

    @Override
    public String toString()
    {
        // With only resultStatus set to X, this prints resultStatus={X};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
