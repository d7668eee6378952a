/*
 * Fetches the frequently asked questions with a GET whose query string is built from the caller's
 * parameter map. The response is posted on the default EventBus tagged with the caller's type. A
 * response is posted on every call, empty when the request or parsing fails, and the type is set
 * in both cases.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QueryFrequentyQuestionsResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonProblemRunnable extends BaseRunnable {
    private static final String TAG = "CommonProblemRunnable";
    private Map<String, String> requestMap;
    private int type;

	public CommonProblemRunnable(Context context, HashMap<String, String> requestMap, int type) {
		super(context, URLConstants.MCP_URL + "mcp/consultation/queryFrequentyQuestions");
        this.requestMap = requestMap;
        this.type = type;
    }

	@Override
	public void getData() {
        QueryFrequentyQuestionsResp data = getHttpData();
        // A null from getHttpData, which means an empty body or bad JSON, becomes an empty
        // response so that the type can still be set and posted.
        if (data == null) {
            data = new QueryFrequentyQuestionsResp();
        }
        data.setType(type);
        EventBus.getDefault().post(data);
    }

    private QueryFrequentyQuestionsResp getHttpData() {
        QueryFrequentyQuestionsResp resp = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, callerClazzName);

        // getHttpUrl is called again only for logging and rebuilds the same URL from requestMap.
        Logger.i(TAG, "url" + " " + getHttpUrl());
        Logger.i(TAG, "json" + " " + json);
        // A null or empty body skips parsing and returns null.
        if (!TextUtils.isEmpty(json)) {
            try {
                resp = gson.fromJson(json, QueryFrequentyQuestionsResp.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return resp;

    }

    private String getHttpUrl() {
        return Utils.buildUrlWithParams(url, requestMap);

    }
}
