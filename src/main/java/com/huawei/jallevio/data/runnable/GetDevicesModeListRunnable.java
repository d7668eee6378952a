/*
 * Fetches a type list from queryHeadlinesTypeList and always posts one DeviceListEntity on the
 * EventBus. getRequestUrl adds contentTypes=3 to the default parameters, and getHttpData performs
 * a blocking GET and parses the reply. getData then posts either the parsed entity or a new entity
 * marked unsuccessful when the body was empty or unparsable.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.DeviceListEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取商品型号线程
 */
public class GetDevicesModeListRunnable extends BaseRunnable {
    /**
     * 日志标识
     */
    private static final String TAG = "GetDevicesModeListRunnable";

    /**
     * 获取商品型号构造
     */
    public GetDevicesModeListRunnable(Context context){
        super(context, URLConstants.MCP_URL + "mcp/discovery/queryHeadlinesTypeList");
    }

    /**
     * 请求获取商品型号线程任务
     */
    @Override
    public void getData() {
        DeviceListEntity modelListEntity = getHttpData();
        // A parsed entity is posted as received, with whatever success flag the server sent; only
        // the fallback sets success to false explicitly.
        if (null != modelListEntity) {
            EventBus.getDefault().post(modelListEntity);
        } else {
            modelListEntity = new DeviceListEntity();
            modelListEntity.setSuccess(false);
            EventBus.getDefault().post(modelListEntity);
        }
    }

    /**
     * 请求商品型号网络接口
     * @return 返回值
     */
    private DeviceListEntity getHttpData() {
        DeviceListEntity modelListEntity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String requestUrl = getRequestUrl();
        String json = BaseHttpManager.synGet(requestUrl, String.class, callerClazzName);
        if (!TextUtils.isEmpty(json)) {
            try {
                modelListEntity = gson.fromJson(json, DeviceListEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return modelListEntity;
    }

    /**
     * 拼装请求URL
     *
     * @return url
     */
    public String getRequestUrl() {
        // The URL is built twice, once for the log and once to return, from the same parameters,
        // so the logged URL matches the one requested.
        LinkedHashMap<String, String> requestParams = Utils.getDefaultParams();
        requestParams.put("contentTypes", "3");
        Logger.i(TAG, Utils.buildUrlWithParams(url, requestParams));
        return Utils.buildUrlWithParams(url, requestParams);
    }

}
