/*
 * Fetches the user's search history with a GET and posts its data over EventBus. getData calls
 * getHttpData, which sends the cookies from Utils.getCookies along with a URL that getHttpUrl
 * builds from a fixed version and the searchId stored in shared preferences.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SearchHistoryData;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryRunnable extends BaseRunnable {

    private static final String TAG = "SearchHistoryRunnable";

    public SearchHistoryRunnable(Context context) {
        super(context, "https://api.store.example/jallevio/search/queryUserSearchHistory.json");
    }

    @Override
    public void getData() {
        SearchHistoryData entity = getHttpData();
        // Nothing is posted when the body is empty or unparsable or has no data, so subscribers
        // get no failure event.
        if (entity != null && null != entity.getData()) {
            EventBus.getDefault().post(entity.getData());
        }
    }

    private SearchHistoryData getHttpData() {
        SearchHistoryData entity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, tag);
        // This logs the base url, not the URL with the query that was actually requested.
        Logger.i(TAG, "HISTORY_SEARCH_URL=" + url);
        Logger.i(TAG, "getHttpData " + result);
        boolean isEmpty = TextUtils.isEmpty(result);
        try {
            if (!isEmpty) {
                entity = gson.fromJson(result, SearchHistoryData.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return entity;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> requestMap = new ArrayMap<>();
        requestMap.put("version", "1");
        // searchId is read from preferences under the key "searchId"; when none is stored it is
        // sent as an empty string.
        String searchIdStr = spManager.getString("searchId", "");
        requestMap.put("searchId", searchIdStr);

        return Utils.buildUrlWithParams(url, requestMap);
    }
}
