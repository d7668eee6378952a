/*
 * Fetches keyword suggestions. The constructor builds the request URL from the parameter map.
 * getData fetches the JSON, parses it into LinkDataEntity and posts it on the default EventBus
 * only when it parsed and reports success.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.search.entities.LinkDataEntity;

import org.greenrobot.eventbus.EventBus;

public class LinkSearchRunnable extends BaseRunnable<LinkDataEntity> {

    private static final String TAG = "LinkSearchRunnable";

    public LinkSearchRunnable(Context context, ArrayMap<String, String> map) {
        super(context, Utils.buildUrlWithParams(
                "https://mw.shop.example/search/autoGetIndex.json", map));
    }

    /**
     * Returns null for a null or empty response or for malformed JSON; the JsonSyntaxException is
     * logged, not rethrown.
     */
    private LinkDataEntity getHttpData() {
        String cacheKey = Utils.getCallerClazzName("LinkSearchRunnable");
        String json = BaseHttpManager.synGet(url, String.class, cacheKey);
        LogMaker.debug(TAG, "SEARCH_URL=" + url);
        LogMaker.debug(TAG, "getHttpData " + json);

        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, LinkDataEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    @Override
    public void getData() {
        LinkDataEntity entity = getHttpData();
        // A missing or unsuccessful result posts nothing, so a subscriber sees no event at all for
        // that request.
        if (entity != null && entity.isSuccess()) {
            EventBus.getDefault().post(entity);
        }
    }
}
