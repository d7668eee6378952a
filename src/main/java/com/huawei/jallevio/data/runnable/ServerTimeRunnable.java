/*
 * Fetches the server time with default query parameters and saves the server-minus-device clock
 * offset in milliseconds under "server_time_minus" in preferences. It then posts the time entity
 * over EventBus.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ServerTimeEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ServerTimeRunnable extends BaseRunnable {

    private static String TAG = "ServerTimeRunnable";

    public ServerTimeRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "serverTime.json");
    }

    @Override
    public void getData() {
        long minus = 0;
        ServerTimeEntity entity = getHttpData();
        if (entity != null && entity.isSuccess()) {
            // The offset is server seconds times 1000 minus the device's milliseconds. For
            // example, server 2000 and device 1999000 give 1000. A missing or unsuccessful
            // response leaves 0, and that 0 still overwrites any stored offset.
            minus = entity.getServerTime() * 1000L - System.currentTimeMillis();
        }
        spManager.saveLong(minus, "server_time_minus");
        if (entity == null) {
            // A default ServerTimeEntity is posted when the fetch or parse failed, so subscribers
            // receive an event either way.
            entity = new ServerTimeEntity();
        }
        EventBus.getDefault().post(entity);
    }

    private ServerTimeEntity getHttpData() {
        ServerTimeEntity entity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class, tag);
        Logger.i(TAG, "result = " + result);
        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                entity = gson.fromJson(result, ServerTimeEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return entity;
    }

    private String getHttpUrl() {
        // Only the default parameters from Utils.getDefaultParams are added to the URL.
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
