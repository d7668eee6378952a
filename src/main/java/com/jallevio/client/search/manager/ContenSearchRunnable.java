/*
 * Runs a content search. The constructor fixes the full request URL from the parameter map.
 * getData fetches the JSON, parses it into SearchContentEntity and posts that on the default
 * EventBus. A failed fetch or parse posts nothing.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.search.entities.SearchContentEntity;

import org.greenrobot.eventbus.EventBus;

public class ContenSearchRunnable extends BaseRunnable<ContenSearchRunnable> {
    private static String TAG = "ContenSearchRunnable";

    /**
     * The map is folded into the URL string once here, so later changes to the map do not affect
     * this request.
     */
    public ContenSearchRunnable(Context context, ArrayMap<String, String> map) {
        super(context, Utils.buildUrlWithParams(
                "https://mw.shop.example/content/message/search.json", map));
    }

    /**
     * Returns null on an empty response or a JsonSyntaxException; the exception is logged and not
     * rethrown.
     */
    private SearchContentEntity getHttpData() {
        SearchContentEntity entity = null;
        try {
            String cacheKey = Utils.getCallerClazzName(TAG);
            String json = BaseHttpManager.synGet(url, String.class, cacheKey);
            LogMaker.info(TAG, "url:= " + url + " json:= " + json);
            if (!BaseUtils.isEmpty(json)) {
                entity = gson.fromJson(json, SearchContentEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
        }
        return entity;
    }

    @Override
    public void getData() {
        SearchContentEntity entity = getHttpData();
        // The entity is posted even when its success flag is false, so subscribers must check
        // isSuccess.
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
    }

}
