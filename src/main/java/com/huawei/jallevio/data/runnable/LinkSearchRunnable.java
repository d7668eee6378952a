/*
 * Fetches search suggestions for a typed keyword and posts them on the default EventBus.
 * getHttpUrl adds the keyword, a highlighting flag and the device model to a fixed URL.
 * getHttpData performs a synchronous GET and parses the body with the inherited gson. Only a reply
 * that parses and reports success is posted, so a failed request produces no event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.search.entities.LinkDataEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class LinkSearchRunnable extends BaseRunnable {
    private static final String TAG = "LinkSearchRunnable";

    /**
     * Sent as the query parameter; neither null nor empty values are checked before the request.
     */
    private String mKeyWord;

    public LinkSearchRunnable(Context context, String keyWord) {
        super(context, "https://mw.store.example/search/autoGetIndex.json");
        mKeyWord = keyWord;
    }

    @Override
    public void getData() {
        LinkDataEntity entity = getHttpData();
        if (entity != null && entity.isSuccess()) {
            EventBus.getDefault().post(entity);
        }
    }

    private LinkDataEntity getHttpData() {
        LinkDataEntity linkDataEntity = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        String data = BaseHttpManager.synGet(getHttpUrl(),String.class, clazzName);
        Logger.i(TAG, "getHttpData " + data);
        // A null or empty body skips parsing; malformed JSON is logged and leaves the result null.
        if (!TextUtils.isEmpty(data)) {
            try {
                linkDataEntity = gson.fromJson(data, LinkDataEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return linkDataEntity;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("query", mKeyWord);
        // isHighlight is always sent as the string true.
        arrayMap.put("isHighlight", "true");
        arrayMap.put("terminalType", Utils.getSystemModel());
        String url = Utils.buildUrlWithParams(this.url, arrayMap);
        Logger.i(TAG, "SEARCH_URL=" + url);
        return url;
    }
}
