/*
 * Fetches a second-level product list for the caller's query arguments and posts a
 * CategoryEventEntity on EventBus. It uses response code 0 with the result, or code 1 when the
 * body is empty or unparsable. Null items are stripped from the product list before it is posted.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.category.entities.CategoryEventEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二级分类 指定类目信息
 */
public class SecondLevelPrdRunnable extends BaseRunnable<CategoryEventEntity> {
    private static final String TAG = "SecondLevelPrdRunnable";

    public SecondLevelPrdRunnable(Context mContext, ArrayMap<String, String> arguments) {
        super(mContext,Utils.buildUrlWithParams("https://api.shop.example/category/secondLevelPrdList.json",
                arguments));
    }

    /**
     * 通过http获取数据
     */
    private SearchResultEntity getHttpData() {
        // Returns null on an empty body or a JsonSyntaxException; the error is only logged.
        String cid= Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class,cid);
        LogMaker.debug(TAG,"url " + url);
        LogMaker.debug(TAG, "getHttpData " + result);
        if (!TextUtils.isEmpty(result))
            try {
                return gson.fromJson(result,
                    SearchResultEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        return null;
    }
    @Override
    public void getData() {
        CategoryEventEntity event = new CategoryEventEntity();
        SearchResultEntity resultEntity = getHttpData();
        // Any parsed body counts as success, whatever its product list contains.
        if(resultEntity!=null){
        event.setSearchResult(getSearchResultData(resultEntity));
        event.setResponseCode(0);
        }else{
            event.setResponseCode(1);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Expects a non-null entity. Nulls are first collected and then removed with removeAll, so the
     * list is never changed while it is being iterated. The same entity is returned. Example: [a,
     * null, b, null] becomes [a, b].
     */
    public SearchResultEntity getSearchResultData(SearchResultEntity searchResultEntity){
           ArrayList<SearchlistItem> nullList = new ArrayList<>();
        List<SearchlistItem> listItems  =searchResultEntity.obtainPrdList();
        if(listItems!=null){
            for(SearchlistItem listItem:listItems){
                if(listItem==null){
                    nullList.add(listItem);
                }
            }
            listItems.removeAll(nullList);
        }
        return searchResultEntity;
    }
}
