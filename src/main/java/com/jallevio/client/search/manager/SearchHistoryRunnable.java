/*
 * Loads the user's search history. getData builds a URL from preferences and device details,
 * fetches it with BaseHttpManager.synGet, parses it into SearchHistoryData and posts the inner
 * SearchHistoryParser on the default EventBus. Nothing is posted on an empty reply, a parse error
 * or a missing data object.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.util.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.search.entities.SearchHistoryData;
import com.jallevio.client.search.entities.SearchHistoryParser;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryRunnable extends BaseRunnable<SearchHistoryParser> {

    private static final String TAG = "SearchHistoryRunnable";

    public SearchHistoryRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/search/queryUserSearchHistory.json");
    }

    /**
     * Returns null when the reply is null or empty or the JSON is malformed; the exception is only
     * logged.
     */
    private SearchHistoryData getHttpData() {
        String cacheKey = Utils.getCallerClazzName("SearchHistoryRunnable");
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, cacheKey);
        LogMaker.debug(TAG, "HISTORY_SEARCH_URL=" + url);
        LogMaker.debug(TAG, "getHttpData " + json);

        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, SearchHistoryData.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    /**
     * Uses the same parameters as ClearSearchHistoryRunnable. version 1, appID, devicetype 0,
     * terminalType and searchId are always sent. uid, st and siteID are sent only when a uid is
     * stored, and deviceid only when it is non-empty.
     */
    private String getHttpUrl() {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("version", "1");
        String userId = spManager.getString("uid", "");
        if (!TextUtils.isEmpty(userId)) {
            map.put("uid", userId);
            String stoken = spManager.getString("serviceToken", "");
            String siteId = spManager.getString("site_id", "");
            map.put("st", stoken);
            map.put("siteID", siteId);
        }
        map.put("appID", "com.jallevio.client");
        String deviceId = CommonUtils.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("deviceid", deviceId);
        }
        map.put("devicetype", "0");
        map.put("terminalType", CommonUtils.getTerminalType());
        // searchId goes out as an empty string when none is stored.
        String searchId = spManager.getString("searchId", "");
        map.put("searchId", searchId);
        return Utils.buildUrlWithParams(url, map);
    }

    @Override
    public void getData() {
        SearchHistoryData searchHistoryData = getHttpData();
        // Subscribers receive the SearchHistoryParser, not the wrapper, so they must register for
        // that type.
        if (searchHistoryData != null && searchHistoryData.getData() != null) {
            EventBus.getDefault().post(searchHistoryData.getData());
        }
    }
}
