/*
 * Requests the home index tab data from a fixed address and posts the parsed IndexTabData on the
 * default EventBus. getHttpData makes a blocking GET with only a version parameter and parses
 * non-empty bodies with Gson. postData then replaces a missing result with new
 * IndexTabData(false), so a post happens on every call.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.IndexTabData;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * queryIndex request
 */
public class QueryIndexTabRunnable extends BaseRunnable {
    private static final String TAG = "QueryIndexTabRunnable";

    /**
     * QueryIndexTabRunnable
     *
     * @param context context
     */
    public QueryIndexTabRunnable(Context context) {
        super(context, "https://mw.store.example/home/getIndexTabInfo.json");
    }

    @Override
    public void getData() {
        IndexTabData entity = getHttpData();
        postData(entity);
    }

    private IndexTabData getHttpData() {
        IndexTabData entity = null;
        String className = Utils.getCallerClazzName(TAG);
        String httpResult = BaseHttpManager.synGet(getHttpUrl(), null, String.class,
                false, 5000, className);
        if (!TextUtils.isEmpty(httpResult)) {
            try {
                entity = gson.fromJson(httpResult, IndexTabData.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }

        return entity;
    }

    private void postData(IndexTabData entity) {
        if (entity == null) {
            // The same placeholder built with false is posted for an empty body and for a JSON
            // error alike.
            entity = new IndexTabData(false);
        }

        EventBus.getDefault().post(entity);
    }

    private String getHttpUrl() {
        // Only "version" is sent, with no base request map from Utils.getDefaultParams().
        ArrayMap<String, String> params = new ArrayMap<>();
        // The version value is a fixed string, not read from the app.
        params.put("version", "490");
        return Utils.buildUrlWithParams(url, params);
    }
}
