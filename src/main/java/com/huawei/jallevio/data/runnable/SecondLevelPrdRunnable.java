/*
 * Requests a second-level category product list and posts it over EventBus wrapped in a
 * CategoryEventEntity. The query is fixed when the runnable is built from the caller's parameter
 * map. getData parses the body through getHttpData, strips null entries from the product list with
 * getSearchResultData and sets response code 0. When nothing could be parsed it sets code 1 with
 * no result.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.CategoryEventEntity;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecondLevelPrdRunnable extends BaseRunnable {

    private static final String TAG = "SecondLevelPrdRunnable";

    public SecondLevelPrdRunnable(Context context, ArrayMap<String, String> requestMap) {
        super(context, Utils.buildUrlWithParams("https://api.store.example/category/secondLevelPrdList.json", requestMap));
    }

    @Override
    public void getData() {

        CategoryEventEntity eventEntity = new CategoryEventEntity();
        SearchResultEntity entity = getHttpData();
        // Only a null parse result counts as failure; the response's own success status is not
        // checked here.
        if (null != entity) {
            entity = getSearchResultData(entity);
            eventEntity.setSearchResult(entity);
            eventEntity.setResponseCode(0);
        } else {
            eventEntity.setResponseCode(1);
        }
        EventBus.getDefault().post(eventEntity);
    }

    private SearchResultEntity getHttpData() {
        SearchResultEntity entity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class, tag);
        Logger.i(TAG, "url " + url);
        Logger.i(TAG, "getHttpData " + result);
        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                entity = gson.fromJson(result, SearchResultEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return entity;
    }

    public SearchResultEntity getSearchResultData(SearchResultEntity searchResultEntity) {

        // Null items are gathered first and removed afterwards, because removing from prdList
        // while iterating it would throw ConcurrentModificationException. For example, [a, null,
        // b, null] becomes [a, b].
        List<SearchlistItem> removeList = new ArrayList<>();
        List<SearchlistItem> prdList = searchResultEntity.obtainPrdList();
        if (prdList != null) {
            for (SearchlistItem searchlistItem : prdList) {
                if (searchlistItem == null) {
                    removeList.add(searchlistItem);
                }
            }
            prdList.removeAll(removeList);
        }

        // The same object is returned, with its list changed in place.
        return searchResultEntity;
    }
}
