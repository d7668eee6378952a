/*
 * Fetches the user's profile with a GET carrying the default parameters, parses it into
 * UserInfoResult and posts it on the EventBus only when it holds a user info object.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.UserInfoResult;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 查询用户信息
 */
public class QueryUserInfoRunnable extends BaseRunnable {
    private static final String TAG = "QueryUserInfoRunnable";

    /**
     * 查询用户信息
     * 
     * @param context
     *            上下文
     */
    public QueryUserInfoRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/queryUserInfo");

    }

    @Override
    public void getData() {
        UserInfoResult info = getHttpData();
        // A reply that parses but has no user info is dropped, so subscribers never receive a
        // result without one.
        if (info != null && info.getUserInfo() != null) {
            EventBus.getDefault().post(info);
        }
    }

    private UserInfoResult getHttpData() {
        UserInfoResult info = null;
        // The body comes back as a String; the callback is built with true and the context.
        String result = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true,
                context), Utils.getCallerClazzName(TAG));
        Logger.i(TAG, result);
        // A null or empty body, or a JsonSyntaxException, leaves info null.
        if (!TextUtils.isEmpty(result)) {
            try {
                info = gson.fromJson(result, UserInfoResult.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.toString());
                info = null;
            }

        }
        return info;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // No parameters beyond the defaults are added.
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
