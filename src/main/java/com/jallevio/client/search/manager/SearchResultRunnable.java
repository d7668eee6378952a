/*
 * Runs the full search. The URL is built from the parameter map at construction. getData fetches
 * the JSON, parses it into SearchResultEntity, then always posts exactly one SearchResponseEntity
 * of type 2 on the default EventBus.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.search.entities.SearchResponseEntity;

import org.greenrobot.eventbus.EventBus;

public class SearchResultRunnable extends BaseRunnable<SearchResponseEntity> {
    private static final String TAG = "SearchResultRunnable";

    public SearchResultRunnable(Context context, ArrayMap<String, String> map) {
        super(context, Utils.buildUrlWithParams("https://mw.shop.example/search.json", map));
    }

    /**
     * Returns null for a null or empty reply or for malformed JSON, logging the
     * JsonSyntaxException instead of throwing.
     */
    private SearchResultEntity getHttpData() {
        String cacheKey = Utils.getCallerClazzName("SearchResultRunnable");
        String json = BaseHttpManager.synGet(url, String.class, cacheKey);
        LogMaker.debug(TAG, "SEARCH_URL=" + url);
        LogMaker.debug(TAG, "getHttpData " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, SearchResultEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    @Override
    public void getData() {
        SearchResponseEntity entity = new SearchResponseEntity();
        entity.setType(2);
        SearchResultEntity resultEntity = getHttpData();
        // On success, errCode stays at its default 0 and the result is attached. A null or
        // unsuccessful result leaves entity null and sets errCode -1, so subscribers should check
        // errCode before casting obtainEntity() to SearchResultEntity.
        if (resultEntity != null && resultEntity.isSuccess()) {
            entity.setEntity(resultEntity);
        } else {
            entity.setErrCode(-1);
        }
        EventBus.getDefault().post(entity);
    }
}
