/*
 * Fetches a consultation count with a synchronous GET whose query string comes from the map given
 * to the constructor. It parses the JSON reply into a QueryConsultationCountResp and posts it on
 * the default EventBus. When the body is empty or cannot be parsed, an empty response object is
 * posted instead, so subscribers always receive an event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QueryConsultationCountResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class PrdPruchaseConsultationRunnable extends BaseRunnable {
    private static final String TAG = "PrdPruchaseConsultationRunnable";

    private Map<String, String> requestMap;

    public PrdPruchaseConsultationRunnable(Context context, Map<String, String> requestMap) {
        super(context, URLConstants.MCP_URL + "mcp/consultation/queryConsultationCount");
        this.requestMap = requestMap;
    }

    @Override
    public void getData() {
        QueryConsultationCountResp result = getHttpData();
        // getHttpData returns null on an empty body or on a JsonSyntaxException, and the empty
        // object stands in so subscribers never receive null.
        if (result == null) {
            result = new QueryConsultationCountResp();
        }
        EventBus.getDefault().post(result);
    }

    private QueryConsultationCountResp getHttpData() {
        QueryConsultationCountResp result = null;
        String clzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class,
                clzName);
        Logger.i(TAG, "url " + getHttpUrl());
        Logger.i(TAG, "json " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                result = gson.fromJson(json, QueryConsultationCountResp.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return result;
    }

    private String getHttpUrl() {
        // Rebuilt on each call, so the URL that is requested and the URL that is logged come from
        // the same map.
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
