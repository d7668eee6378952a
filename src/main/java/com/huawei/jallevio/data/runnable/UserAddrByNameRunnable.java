/*
 * Requests address area information for the given query parameters. When the response reports
 * success and carries data, the data is tagged with the caller's type and posted on the default
 * EventBus. Unlike the vote requests, nothing is posted when the body is empty, the JSON is
 * malformed, the response reports failure or its data is missing. Subscribers therefore get no
 * event in those cases.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.product.entities.AreaData;
import com.jallevio.client.product.entities.AreaInfos;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * <根据地址名获取地址info>
 */
@NBSInstrumented
public class UserAddrByNameRunnable extends BaseRunnable {
    /**
     * 常量
     */
    private static final String TAG = "UserAddrByNameRunnable";
    
    /**
     * 请求参数
     */
    private HashMap<String, String> requestMap;
    
    /**
     * 地址类型，设置到返回的AreaData中
     */
    private int type;
    
    /**
     * @param context
     * @param requestMap requestMap
     * @param type type
     */
    public UserAddrByNameRunnable(Context context, HashMap<String, String> requestMap, int type) {
        super(context, "https://mw.shop.example/jallevio/address/areaInfo.json");
        this.requestMap = requestMap;
        this.type = type;
    }
    
    @Override
    public void getData() {
        AreaData areaInfosData = getHttpData();
        if (areaInfosData != null) {
            EventBus.getDefault().post(areaInfosData);
        }
        
    }

    private AreaData getHttpData() {
        String clazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), null, null, String.class, false, clazzName);
        Logger.d(TAG, json);
        try {
            if (!TextUtils.isEmpty(json)) {
                AreaInfos areaInfos = gson.fromJson(json, AreaInfos.class);
                // Both the success flag and a non-null data object are required. The type from the
                // constructor is stamped onto the data so subscribers can tell which request a
                // posted AreaData answers.
                if (areaInfos != null && areaInfos.isSuccess()) {
                    AreaData areaInfosData = areaInfos.getData();
                    if (areaInfosData != null) {
                        areaInfosData.setType(type);
                        return areaInfosData;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.d(TAG, "JsonSyntaxException" + e.toString());
        } 
        return null;
    }
    
    /**
     * Builds the GET URL from the base endpoint and requestMap and logs it, so the exact query
     * sent can be checked in the log.
     */
    private String getHttpUrl() {
        String makeUrl = Utils.buildUrlWithParams(url, requestMap);
        Logger.d(TAG, makeUrl);
        return makeUrl;
    }

}
