/*
 * Fetches the product list of a sub-channel virtual category and posts a CategoryEventEntity on
 * EventBus. The body is parsed as a SecondLevelPrdListEntity envelope. Only when the envelope is
 * non-null and reports success is its SearchResultEntity stripped of null items and attached with
 * code 0. Otherwise the event is posted without a response code being set, which differs from
 * SecondLevelPrdRunnable, where a failure sets code 1.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.category.entities.CategoryEventEntity;
import com.jallevio.client.category.entities.SecondLevelPrdListEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 子频道类目商品列表
 */
public class SubChannelVCPrdRunnable extends BaseRunnable<CategoryEventEntity> {
    private static final String TAG = "SubChannelVCPrdRunnable";

    public SubChannelVCPrdRunnable(Context mContext, ArrayMap<String, String> arguments) {
        super(mContext,Utils.buildUrlWithParams("https://api.shop.example/category/appSubChannelVCPrdList.json",
                arguments));
    }

    /**
     * 通过http获取数据
     */
    private SecondLevelPrdListEntity getHttpData() {
        // Returns null on an empty body or a JsonSyntaxException, logging the error.
        String cid= Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, String.class,cid);
        LogMaker.debug(TAG, "getHttpData " + result);
        if (!TextUtils.isEmpty(result))
            try {
                return gson.fromJson(result,
                    SecondLevelPrdListEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        return null;
    }
    @Override
    public void getData() {
        CategoryEventEntity event = new CategoryEventEntity();
        SecondLevelPrdListEntity categry = getHttpData();
        // Both a parsed envelope and its success flag are required. getSearchResultData then
        // dereferences the entity returned by getData, so that entity must be non-null.
        if(categry != null && categry.isSuccess()){
            SearchResultEntity resultEntity = categry.getData();
        SearchResultEntity result = getSearchResultData(resultEntity);
        if(result!=null){
        event.setSearchResult(result);
        event.setResponseCode(0);
        }else{
            event.setResponseCode(1);
        }
        }

        EventBus.getDefault().post(event);
    }

    /**
     * Nulls are collected first and then removed with removeAll, which avoids changing the list
     * during the for-each loop. The same entity is returned. Example: [null, a, null] becomes [a].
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
