/*
 * Runs a paged keyword search and posts exactly one SearchResponseEntity on the default EventBus
 * for each call to getData. getHttpUrl builds the query from the constructor arguments plus the
 * device model and a stored TID. getHttpData performs a synchronous GET and parses the body.
 * getData then either attaches the parsed result or marks the wrapper with an error code before
 * posting it.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class GlobalSearchRunnable extends BaseRunnable {

    private static final String TAG = "GlobalSearchRunnable";

    /**
     * The keyword and paging values are kept as strings and put into the URL as given; pageNum
     * becomes mPage and pageSize becomes mPageSize.
     */
    private String keyword;

    private String pageSize;

    private String pageNum;

    private String searchChannel;

    public GlobalSearchRunnable(Context context, String query, String pageSize, String pageNum, String channel) {
        super(context, "https://mw.store.example/search.json");
        this.keyword = query;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.searchChannel = channel;
    }

    @Override
    public void getData() {
        // The wrapper is created and typed before the request runs, so subscribers receive an
        // event even when the search fails.
        SearchResponseEntity responseEntity = new SearchResponseEntity();
        responseEntity.setType(2);
        SearchResultEntity resultEntity = getHttpData();
        if (resultEntity != null && resultEntity.isSuccess()) {
            responseEntity.setEntity(resultEntity);
        } else {
            // -1 covers every failure: no body, malformed JSON, or isSuccess false; the entity is
            // left unset in that case.
            responseEntity.setErrCode(-1);
        }
        EventBus.getDefault().post(responseEntity);
    }

    private SearchResultEntity getHttpData() {
        SearchResultEntity resultEntity = null;
        String clazzName = Utils.getCallerClazzName(TAG);
        // Synchronous GET with no extra headers; the built URL already carries all parameters.
        String data = BaseHttpManager.synGet(getHttpUrl(), String.class, clazzName);
        Logger.i(TAG, "getHttpData " + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                resultEntity = gson.fromJson(data, SearchResultEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return resultEntity;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", keyword);
        arrayMap.put("mPage", pageNum);
        arrayMap.put("mPageSize", pageSize);
        arrayMap.put("searchChannel", searchChannel);
        arrayMap.put("terminalType", Utils.getSystemModel());
        // An empty string is sent when no TID has been stored.
        arrayMap.put("TID", spManager.getString("TID", ""));
        String url = Utils.buildUrlWithParams(this.url, arrayMap);
        Logger.i(TAG, "search result =" + url);
        return url;
    }

}
