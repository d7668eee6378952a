/*
 * Preloads the mine page's page-info list through preRequestNetwork, inherited from
 * BaseCacheRequest, and keeps each successful response body as a string in mCaches.
 */
package com.jallevio.client.framework.rn.cache;

import android.content.Context;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.rn.JallevioRnManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogManager;

public class MineCacheRequest extends BaseCacheRequest {
    private static final String TAG = "MineCacheRequest";

    public MineCacheRequest(Context context, int maxReqCount) {
        super(context);
        mMaxReqCount = maxReqCount;
        // One slot per allowed request; a negative count throws NegativeArraySizeException.
        mCaches = new String[mMaxReqCount];
    }

    @Override
    public void onRequestSuccess(Object data) {
        LogManager.Logger.logInfo(TAG, "onRequestSuccess: ");
        String cache = data.toString();
        // Writes to slot mReqCount - 1, so mReqCount must be between 1 and mMaxReqCount when a
        // success arrives; otherwise the write throws ArrayIndexOutOfBoundsException.
        mCaches[mReqCount - 1] = cache;
    }

    @Override
    public void onRequestFail(int statusCode, String data) {
        // A failure is only logged, and its slot stays null.
        LogManager.Logger.logError(TAG, "onRequestFail: ");
    }

    public void startRequest() {
        LogManager.Logger.logInfo(TAG, "startRequest start-abc");
        Map map = new HashMap();
        Map dataMap = new HashMap();
        // The page id comes from the host registered under "cp".
        dataMap.put("pageId", JallevioRnManager.getInstance().getLocalHostByName("cp").getMinePageId());
        dataMap.put("strategyIdList", ABTestInfoManager.getMinePageStrategyIds());
        map.put("data", dataMap);
        map.put("method", "get");
        map.put("url", URLConstants.rootUrl + "mcp/content/getPageInfoListAsync");

        preRequestNetwork(map);
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
