/*
 * Fetches one page of interactive messages for the stored uid and posts exactly one
 * InteractiveMessageInfo on the default EventBus for each call to getData. getHttpUrl builds the
 * query with a fixed page size of 10 and fixed portal, language, country and version values, with
 * only the page number varying. getHttpData performs a synchronous GET with cookie headers and
 * parses the reply. On success the posted event carries the response and the type; on any failure
 * it carries only the type.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.GetInteractMsgReq;
import com.huawei.jallevio.data.bean.InteractiveMessageInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class InteractiveMessageRunnable extends BaseRunnable {
    private static final String TAG = "InteractiveMessageRunnable";

    /**
     * Page number kept as a string and sent as pageNo unchanged.
     */
    private String mPageNo;

    /**
     * Never sent to the server; it is only attached to the posted event, on success and on failure
     * alike.
     */
    private int mType;

    public InteractiveMessageRunnable(Context context, String pageNo, int type) {
        super(context, URLConstants.MCP_URL + "mcp/message/getInteractMsg");
        this.mPageNo = pageNo;
        this.mType = type;
    }

    @Override
    public void getData() {
        GetInteractMsgReq getInteractMsgReq = getHttpData();
        Logger.i(TAG, "mType = " + mType);
        if (getInteractMsgReq != null && getInteractMsgReq.isSuccess()) {
            InteractiveMessageInfo interactiveMessageInfo = new InteractiveMessageInfo(getInteractMsgReq, mType);
            EventBus.getDefault().post(interactiveMessageInfo);
        } else {
            InteractiveMessageInfo interactiveMessageInfo = new InteractiveMessageInfo(mType);
            EventBus.getDefault().post(interactiveMessageInfo);
        }
    }

    private GetInteractMsgReq getHttpData() {
        GetInteractMsgReq getInteractMsgReq = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        Map<String, String> requestHeader = Utils.getCookies(context);
        // Cookies from Utils.getCookies are sent as request headers.
        String json = BaseHttpManager.synGet(getHttpUrl(), requestHeader, null, String.class, false, clazzName);
        Logger.i(TAG, "getHttpUrl() = " + getHttpUrl());
        Logger.i(TAG, "url = " + gson.toJson(json));
        // A null or empty body returns null without parsing, which getData reports as a failure.
        if (!TextUtils.isEmpty(json)) {
            try {
                getInteractMsgReq = gson.fromJson(json, GetInteractMsgReq.class);
            } catch (JsonSyntaxException cannotSerializeNull) {
                Logger.e(TAG, "JsonSyntaxException = " + cannotSerializeNull.toString());
            }
        }
        return getInteractMsgReq;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        // An empty uid is sent when none is stored; the request still goes out.
        requestMap.put("uid", spManager.getString("uid", ""));
        requestMap.put("pageNo", mPageNo);
        // The page size is fixed at 10, so callers page only through pageNo.
        requestMap.put("pageSize", "10");
        requestMap.put("portal", "3");
        requestMap.put("lang", "zh-CN");
        requestMap.put("country", "CN");
        requestMap.put("version", "490");
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
