/*
 * Runs a product search with a GET and posts the outcome over EventBus as a SearchResponseEntity.
 * getHttpUrl starts from Utils.getDefaultParams and adds the keyword, paging, sort, search id and
 * channel values, the terminal model and the stored TID. getHttpData sends that URL through
 * synRequest with a SaveCookieCallback and parses the body. getData wraps the result in an event
 * of type 2 that also carries searchCriteria, which is passed through untouched.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class SearchResultRunnable extends BaseRunnable {
    private static final String TAG = "SearchResultRunnable";

    private String keyword;

    private String searchSortField;

    private String searchSortType;

    private String pageNum;

    private String pageSize;

    private String searchId;

    private String searchChannel;

    private String searchCriteria;

    /**
     * The constructor takes pageSize before pageNum, unlike the field order, so callers must pass
     * them in this sequence.
     */
    public SearchResultRunnable(Context context, String keyword, String searchSortField, String searchSortType,
        String pageSize, String pageNum, String searchId, String searchChannel, String searchCriteria) {
        super(context, URLConstants.MCP_URL + "mcp/queryPrd");
        this.keyword = keyword;
        this.searchSortField = searchSortField;
        this.searchSortType = searchSortType;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.searchId = searchId;
        this.searchChannel = searchChannel;
        this.searchCriteria = searchCriteria;
    }

    @Override
    public void getData() {
        SearchResponseEntity event = new SearchResponseEntity();
        event.setType(2);
        event.setSearchCriteria(searchCriteria);
        SearchResultData searchResultentity = getHttpData();

        // A null result (empty body or parse error) and a response whose isSuccess is false are
        // handled the same way: errCode is set to -1 and no entity is attached.
        if (searchResultentity == null || !searchResultentity.isSuccess()) {
            event.setErrCode(-1);
        } else {
            event.setEntity(searchResultentity);
        }
        EventBus.getDefault().post(event);
    }

    private SearchResultData getHttpData() {
        SearchResultData entity = null;
        String tag = Utils.getCallerClazzName(TAG);
        // No separate params object is passed, so every input travels in the URL query.
        String result = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null,
            new SaveCookieCallback(true, context), tag);
        Logger.i(TAG, "getHttpData " + result);
        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                entity = gson.fromJson(result, SearchResultData.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return entity;
    }

    private String getHttpUrl() {
        // The map is a LinkedHashMap, so the default parameters come first in the query and the
        // search parameters follow in the order they are put here.
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();

        requestMap.put("keyword", keyword);
        requestMap.put("pageNum", pageNum);
        requestMap.put("pageSize", pageSize);
        requestMap.put("searchChannel", searchChannel);
        requestMap.put("searchSortField", searchSortField);
        requestMap.put("searchSortType", searchSortType);
        requestMap.put("searchId", searchId);
        requestMap.put("terminalType", Utils.getSystemModel());
        // TID is read from preferences and sent as an empty string if none is stored.
        String tid = spManager.getString("TID", "");
        requestMap.put("TID", tid);

        String httpUrl = Utils.buildUrlWithParams(url, requestMap);

        Logger.i(TAG, "search result =" + httpUrl);

        return httpUrl;
    }

}
