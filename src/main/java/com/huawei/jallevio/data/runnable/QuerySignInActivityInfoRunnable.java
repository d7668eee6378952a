/*
 * Requests sign-in activity info for one fixed activity code. getHttpData sends a blocking GET
 * built from the default parameters plus that code and passes the response through a
 * SaveCookieCallback created with this context. It then parses the body into IsSignInReq, and
 * getData posts it on the EventBus only when parsing produced a value.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.IsSignInReq;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 请求参加签到活动详情
 */
@NBSInstrumented
public class QuerySignInActivityInfoRunnable extends BaseRunnable {

    /**
     * Instance field holding the runtime class's full name; it also feeds the cancel name given to
     * the request.
     */
    private final String TAG = getClass().getName();

    public QuerySignInActivityInfoRunnable(Context context) {
        super(context,
                URLConstants.MCP_URL + "ams/signIn/isSignIn");
    }

    @Override
    public void getData() {
        IsSignInReq data = getHttpData();
        if (null != data)
        {
            EventBus.getDefault().post(data);
        }
    }

    private IsSignInReq getHttpData() {
        IsSignInReq isSignInReq = null;
        String cancelName = Utils.getCallerClazzName(TAG);
        String result =
                BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null,
                        new SaveCookieCallback(true, context),cancelName);
        Logger.i(TAG, "IsSignInReq " + result);
        boolean empty = TextUtils.isEmpty(result);
        // An empty body is not parsed; both it and a JsonSyntaxException return null, so no event
        // follows.
        try {
            if (!empty) {
                isSignInReq = gson.fromJson(result, IsSignInReq.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return isSignInReq;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
        requestMap.put("activityCode", "S1812000050");
        return Utils.buildUrlWithParams(url, requestMap);
    }

}
