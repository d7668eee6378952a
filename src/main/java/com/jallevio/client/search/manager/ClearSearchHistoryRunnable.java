/*
 * Asks the server to delete the user's search history. getData builds a request URL from stored
 * preferences and device details, fetches it through BaseHttpManager.synGet and logs the reply. No
 * event is posted and nothing is returned, so callers learn nothing of the outcome.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.util.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

public class ClearSearchHistoryRunnable extends BaseRunnable<String> {
    private static final String TAG = "ClearSearchHistoryRunnable";

    public ClearSearchHistoryRunnable(Context context) {
        super(context, "https://mw.shop.example/shop/search/deleteUserSearchHistory.json");
    }

    private void getHttpData() {
        String cacheKey = Utils.getCallerClazzName("ClearSearchHistoryRunnable");
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, cacheKey);
        LogMaker.debug(TAG, "url =" + url);
        LogMaker.debug(TAG, "getHttpData " + json);
    }

    /**
     * Parameters are rebuilt from spManager on each call while the url field keeps the base
     * address. uid, st and siteID are added only when a uid is stored, and st or siteID may then
     * be empty strings. For example, with no stored uid the request carries only version, appID,
     * devicetype, terminalType, searchId and, if known, deviceid.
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
        // searchId is always sent, as an empty string when none is stored.
        String searchId = spManager.getString("searchId", "");
        map.put("searchId", searchId);
        return Utils.buildUrlWithParams(url, map);
    }

    @Override
    public void getData() {
        getHttpData();
    }
}
