/*
 * Fetches the hot-word list and posts the parsed QueryHotWordResp on the default EventBus. The
 * request URL is only the default parameters on the hot-word endpoint, sent as a blocking GET
 * through the synGet overload that takes no cookie map. A null body or bad JSON yields null, and
 * getData then only logs and posts nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询热词
 */
public class QueryHotWordRunnable extends BaseRunnable {
    private static final String TAG = "QueryHotWordRunnable";

    public QueryHotWordRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/queryHotWord");
    }

    @Override
    public void getData() {
        // Subscribers waiting for hot words receive no event on failure, only a log line.
        QueryHotWordResp queryHotWordResp = getHttpData();
        if (queryHotWordResp != null) {
            EventBus.getDefault().post(queryHotWordResp);
        } else {
            Logger.i(TAG, "QueryHotWordResp is null");
        }
    }

    /**
     * 获取数据
     *
     * @return 查询热词返回实体类
     */
    private QueryHotWordResp getHttpData() {
        String className = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(),
                String.class, className);
        QueryHotWordResp queryHotWordResp = null;
        try {
            // A null body skips Gson and leaves the result null.
            if (json != null) {
                queryHotWordResp = gson.fromJson(json, QueryHotWordResp.class);
            }
        } catch (JsonSyntaxException exception) {
            Logger.e(TAG, exception.getMessage());
        }

        return queryHotWordResp;
    }

    /**
     * 获取热词url
     *
     * @return url
     */
    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
