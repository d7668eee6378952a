/*
 * Fetches a consultation info list for one info type and delivers it over EventBus. The request
 * map from the constructor is added as query parameters to the fixed endpoint. getData then runs
 * the GET, parses the body with Gson, stamps the type onto the response and posts it. A failed
 * request still posts an empty response of that type.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QueryConsultationInfoResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取资讯列表数据类
 */
public class ConstationListRunnable extends BaseRunnable {
    private static final String TAG = "ConstationListRunnable";

    /**
     * Query parameters, kept by reference and read only when getHttpUrl builds the URL, so entries
     * the caller changes before the run show up in the request.
     */
    private Map<String, String> requestMap;
    /**
     * Info type copied onto the posted response so subscribers can match a result to the list they
     * asked for.
     */
    private int type;

    /**
     *
     * @param context        appcontext
     * @param requestMap     请求参数
     * @param type           资讯信息类型
     */
    public ConstationListRunnable(Context context, HashMap<String, String> requestMap, int type) {
        super(context, URLConstants.MCP_URL + "mcp/consultation/queryConsultationInfo");
        this.requestMap = requestMap;
        this.type = type;
    }

    /**
     * <p/>
     * to get result string and parse it, then post
     * a <code>QueryConsultationInfoResp</code> object .
     * </p>
     *
     * @see QueryConsultationInfoResp
     */
    @Override
    public void getData() {
        QueryConsultationInfoResp result = this.getHttpData();
        // An empty body or a Gson parse failure gives null here; posting a new empty response
        // instead means subscribers for this type still get an event.
        if (result == null) {
            result = new QueryConsultationInfoResp();
        }
        result.setType(type);
        EventBus.getDefault().post(result);
    }

    /**
     * 解析资讯列表数据
     *
     * @return QueryConsultationInfoResp
     */
    private QueryConsultationInfoResp getHttpData() {
        QueryConsultationInfoResp queryAppdetailInfoResp = null;
        String callerName = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(this.getHttpUrl(), String.class, callerName);
        // getHttpUrl builds the URL again from the current map for this log line.
        Logger.i(TAG, "url " + this.getHttpUrl());
        Logger.i(TAG, "json " + result);
        // A null or empty body returns null without attempting to parse.
        if (TextUtils.isEmpty(result)) {
            return queryAppdetailInfoResp;
        }
        try {
            queryAppdetailInfoResp = this.gson.fromJson(result, QueryConsultationInfoResp.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return queryAppdetailInfoResp;
    }

    /**
     * 获取请求的拼接Url
     *
     * @return String
     */
    private String getHttpUrl() {
        // Built afresh from requestMap on each call, so both the request and the log line reflect
        // the map's contents at run time.
        return Utils.buildUrlWithParams(this.url, requestMap);
    }
}
