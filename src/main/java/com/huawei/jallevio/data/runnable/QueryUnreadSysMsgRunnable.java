/*
 * Fetches the first page of system messages with status 0 through a cookie-bearing POST, parses
 * the JSON into UnreadMsgData and posts it on the EventBus. Nothing is posted when the body is
 * empty or cannot be parsed.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.UnreadMsgData;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 查询未读消息
 */
public class QueryUnreadSysMsgRunnable extends BaseRunnable {

    private static final String TAG = "QueryUnreadSysMsgRunnable";

    private static final String PARAM_PAGE_NUM = "pageNo";

    private static final String PARAM_PAGE_SIZE = "pageSize";

    private static final String PARAM_STATUS = "status";

    private final Context mContext;

    /**
     * 同步加载消息中心
     *
     * @param context 上下文
     */
    public QueryUnreadSysMsgRunnable(Context context) {
        // Uses a fixed absolute URL rather than one built from a shared base constant.
        super(context, "https://mw.shop.example/queryUnreadSysMsg.json");
        this.mContext = context;
    }

    @Override
    public void getData() {
        UnreadMsgData unreadMsgData = getHttpData();
        if (unreadMsgData != null) {
            EventBus.getDefault().post(unreadMsgData);
        }
    }

    private UnreadMsgData getHttpData() {
        UnreadMsgData unreadMsgData = null;
        String callerName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synPost(getRequestParams(), true, false, String.class, callerName);
        // An empty or null body, or a JsonSyntaxException, leaves the result null.
        if (!TextUtils.isEmpty(json)) {
            try {
                unreadMsgData = gson.fromJson(json, UnreadMsgData.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
                unreadMsgData = null;
            }
        }
        return unreadMsgData;
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        // Asks for page 1 with 10 entries per page, filtered by status "0".
        params.addParameter(PARAM_PAGE_NUM, "1");
        params.addParameter(PARAM_PAGE_SIZE, "10");
        params.addParameter(PARAM_STATUS, "0");
        // Cookies for the request are filled in from the context.
        Utils.initCookies(context, params);
        return params;
    }
}
