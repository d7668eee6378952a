/*
 * Records named begin/end spans of app startup through HmiLogControl. Each span carries the app
 * version name as e2eId and the app key as parentSpanId, and the id returned for a "begin" is kept
 * so that the matching "end" can refer to it.
 */
package com.jallevio.client.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * AppStartupSpan
 */

public class AppStartupSpan {

    /**
     * Maps each span name to the span id returned by its "begin" call, and the matching "end" call
     * reads it back. A second "begin" under the same name overwrites the stored id, and an "end"
     * with no "begin" sends a null spanId. The map is static and unsynchronized.
     */
    public static Map<String, String> spanIds = new HashMap<>();

    /**
     * 记录启动过程的指定片段：开始或结束
     *
     * @param context   上下文
     * @param spanName  片段名
     * @param spanStage 片段阶段
     */
    public static void recordSpan(Context context, String spanName, String spanStage) {

        if (null == context || TextUtils.isEmpty(spanName) || TextUtils.isEmpty(spanStage)) {
            LogMaker.Companion.debug(AppStartupSpan.class.getSimpleName(), "invalid params.");
            return;
        }

        String appStartE2eId = JallevioFrameworkApplication.getInstance().getVersionName();
        String appStartSpanId = JallevioFrameworkApplication.getInstance().getAppKey();
        // Without both identifiers, nothing is recorded and no span id is stored.
        if (TextUtils.isEmpty(appStartE2eId) || TextUtils.isEmpty(appStartSpanId)) {
            LogMaker.Companion.warn(AppStartupSpan.class.getSimpleName(), "invalid appStartE2eId or appStartSpanId.");
            return;
        }

        Map<String, Object> info = new HashMap<>();
        info.put("e2eId", appStartE2eId);
        info.put("parentSpanId", appStartSpanId);
        info.put("stage", spanStage);
        info.put("name", spanName);
        if ("begin".equals(spanStage)) {
            String beginSpanId = HmiLogControl.generateSpanFromRn(context, info);
            spanIds.put(spanName, beginSpanId);
        } else if ("end".equals(spanStage)) {
            info.put("spanId", spanIds.get(spanName));
            HmiLogControl.generateSpanFromRn(context, info);
        } else {
            LogMaker.Companion.debug(AppStartupSpan.class.getSimpleName(), "ignore stage " + spanStage);
        }
    }
}
