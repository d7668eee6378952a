package com.jallevio.client.framework.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * trace模型
 */
public class SpanModel {
    public String parentSpanId;
    public String e2eId;
    public String spanId;
    public String url;
    public boolean success;
    public int errorCode;
    public long rttMillis;

    /**
     * 整合传参上报接口
     *
     * @param context context
     */
    public void reportSpan(Context context) {
        // Spans without an e2eId or parentSpanId are dropped without a log; spanId and url are
        // sent even when null.
        if (TextUtils.isEmpty(e2eId) || TextUtils.isEmpty(parentSpanId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        // The key is "rttMill", not the field name.
        map.put("rttMill", rttMillis);
        map.put("success", success);
        // errorCode is sent only for failed spans, so a leftover code on a successful span is
        // never reported.
        if (!success) {
            map.put("errorCode", errorCode);
        }
        map.put("e2eId", e2eId);
        map.put("parentSpanId", parentSpanId);
        map.put("spanId", spanId);
        AnalyticsControl.generateSpan(context, map);
    }

    /**
     * set error
     *
     * @param errorCode errorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * set rttMillis
     *
     * @param rttMillis rttMillis
     */
    public void setRttMillis(long rttMillis) {
        this.rttMillis = rttMillis;
    }

    /**
     * set e2eId
     *
     * @param e2eId e2eId
     */
    public void setE2eId(String e2eId) {
        this.e2eId = e2eId;
    }

    /**
     * set parentSpanId
     *
     * @param parentSpanId parentSpanId
     */
    public void setParentSpanId(String parentSpanId) {
        this.parentSpanId = parentSpanId;
    }

    /**
     * set spanID
     *
     * @param spanId spanId
     */
    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    /**
     * set success
     *
     * @param success success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 设置url
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
