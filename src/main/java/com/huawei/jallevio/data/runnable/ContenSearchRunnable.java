/*
 * Searches message-center content and posts the parsed SearchContentEntity on EventBus. The query
 * parameters are folded into the URL once, in the constructor, so each instance is fixed to one
 * search. getData performs the GET, parses the body with Gson and posts only when a result was
 * obtained, so an empty body or bad JSON produces no event at all.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.search.entities.SearchContentEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 供上层业务查询消息中心搜索内容
 */
public class ContenSearchRunnable extends BaseRunnable {
    private static String TAG = "ContenSearchRunnable";

    /**
     * 请求参数
     *
     * @param context context
     * @param param   param
     */
    public ContenSearchRunnable(Context context, ArrayMap<String, String> param) {
        // Parameters are baked into url here; changes made to param after construction do not
        // affect the request.
        super(context, Utils.buildUrlWithParams("https://mw.store.example/content/message/search.json", param));
    }

    /**
     * <p/>
     * to get result string and parse it, then post
     * a <code>SearchContentEntity</code> object .
     * </p>
     *
     * @see SearchContentEntity
     */
    @Override
    public void getData() {
        SearchContentEntity searchContentEntity = this.getHttpData();
        // No event on failure: subscribers waiting for a search result receive nothing when the
        // body is empty or unparseable.
        if (searchContentEntity != null) {
            EventBus.getDefault().post(searchContentEntity);
        }
    }

    /**
     * 解析消息中心搜索内容数据
     *
     * @return SearchContentEntity
     */
    private SearchContentEntity getHttpData() {
        SearchContentEntity searchContentEntity = null;
        // The try also wraps the request, but only JsonSyntaxException is caught; any other
        // exception from synGet propagates out of getData.
        try {
            String callerName = Utils.getCallerClazzName(TAG);
            String json = BaseHttpManager.synGet(url, String.class, callerName);
            Logger.d(TAG, "url:= " + url + " json:= " + json);
            if (TextUtils.isEmpty(json)) {
                return searchContentEntity;
            }
            searchContentEntity = this.gson.fromJson(json, SearchContentEntity.class);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return searchContentEntity;
    }
}
