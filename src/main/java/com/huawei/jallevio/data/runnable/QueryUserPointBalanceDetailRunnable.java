/*
 * Fetches the user's point balance detail with a GET, parses the reply into
 * QueryUserPointBalanceDetailResp and posts it on the EventBus when parsing succeeds.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.zhixuan.vmalldata.network.response.QueryUserPointBalanceDetailResp;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 查询用户积分信息
 */
public class QueryUserPointBalanceDetailRunnable extends BaseRunnable {
    private static final String TAG = "QueryUserPointBalanceDetailRunnable";

    /**
     * 查询用户积分信息
     *
     * @param context 上下文
     */
    public QueryUserPointBalanceDetailRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/queryUserPointBalanceDetail");
    }

    @Override
    public void getData() {
        QueryUserPointBalanceDetailResp resp = getHttpData();
        if (resp != null) {
            EventBus.getDefault().post(resp);
        }
    }

    private QueryUserPointBalanceDetailResp getHttpData() {
        QueryUserPointBalanceDetailResp resp = null;
        // The body comes back as a String; the callback is built with true and the context.
        String result = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true,
                context), Utils.getCallerClazzName(TAG));
        Logger.i(TAG, result);
        // A null or empty body, or malformed JSON, gives null, and nothing is posted.
        if (!TextUtils.isEmpty(result)) {
            try {
                resp = gson.fromJson(result, QueryUserPointBalanceDetailResp.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.toString());
                resp = null;
            }

        }
        return resp;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // Fixed query of ifHisDetail "0", page 1 and up to 100 records, added after the default
        // parameters.
        urlMap.put("ifHisDetail", "0");
        urlMap.put("pageNum", "1");
        urlMap.put("pageSize", "100");
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
