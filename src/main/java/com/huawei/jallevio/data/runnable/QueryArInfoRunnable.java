/*
 * Requests AR download information for one product and engine version. The ArInfo is posted on the
 * default EventBus only when the reply is successful and carries an AR path. getHttpUrl adds
 * productId and engineVersion to the default parameters, getHttpData performs the GET and parses
 * the body, and getData applies the checks.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.QueryArInfoResponse;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求ar下载的信息
 */
public class QueryArInfoRunnable extends BaseRunnable
{
    private static final String TAG = "QueryArInfoRunnable";

    private String productId;

    private String engineVersion;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param productId 产品id
     * @param engineVersion ar引擎版本
     */
    public QueryArInfoRunnable(Context context, String productId, String engineVersion)
    {
        super(context, URLConstants.MCP_URL + "mcp/home/queryArInfo");
        this.productId = productId;
        this.engineVersion = engineVersion;
    }

    @Override
    public void getData()
    {
        QueryArInfoResponse arInfoResponse = getHttpData();
        // Every failure posts nothing: no response, a parse error, an unsuccessful flag, missing
        // info or a missing path. Subscribers therefore get no failure event and must not wait for
        // one.
        if (null != arInfoResponse && arInfoResponse.isSuccess() && null != arInfoResponse.getArInfo()
            && null != arInfoResponse.getArInfo().getArPath())
        {
            EventBus.getDefault().post(arInfoResponse.getArInfo());
        }
    }

    /**
     * 获取AR下载信息
     *
     * @return AR下载信息
     */
    private QueryArInfoResponse getHttpData()
    {
        QueryArInfoResponse arInfoResponse = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        // Unlike the other queries here, this GET passes no cookie headers.
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class, clazzName);
        Logger.i(TAG, "result " + result);
        if (!TextUtils.isEmpty(result))
        {
            try
            {
                arInfoResponse = gson.fromJson(result, QueryArInfoResponse.class);
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return arInfoResponse;
    }

    /**
     * 获取到ar下载的地址
     *
     * @return 下载地址
     */
    private String getHttpUrl()
    {
        LinkedHashMap<String, String> reqMap = Utils.getDefaultParams();
        reqMap.put("productId", productId);
        reqMap.put("engineVersion", engineVersion);
        return Utils.buildUrlWithParams(url, reqMap);
    }
}
